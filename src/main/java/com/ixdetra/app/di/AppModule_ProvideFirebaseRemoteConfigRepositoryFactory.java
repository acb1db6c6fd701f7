/*
 * Supplies a FirebaseRemoteConfigRepository by delegating to AppModule.INSTANCE. With no
 * dependencies, create() returns one shared factory held in InstanceHolder.
 */
package com.ixdetra.app.di;

import com.belririx.data.repository.FirebaseRemoteConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseRemoteConfigRepositoryFactory implements Factory<FirebaseRemoteConfigRepository> {
  @Override
  public FirebaseRemoteConfigRepository get() {
    return provideFirebaseRemoteConfigRepository();
  }

  public static AppModule_ProvideFirebaseRemoteConfigRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfigRepository provideFirebaseRemoteConfigRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseRemoteConfigRepository());
  }

  /**
   * The nested holder keeps the factory from being built until create() first touches it. The JVM
   * runs that initialization exactly once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseRemoteConfigRepositoryFactory INSTANCE = new AppModule_ProvideFirebaseRemoteConfigRepositoryFactory();
  }
}
