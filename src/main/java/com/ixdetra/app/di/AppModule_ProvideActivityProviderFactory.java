/*
 * Supplies an ActivityProvider through the dagger Factory interface by delegating to
 * AppModule.INSTANCE. It needs no inputs, so one shared factory object serves every caller of
 * create().
 */
package com.ixdetra.app.di;

import com.belririx.core.utils.ActivityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideActivityProviderFactory implements Factory<ActivityProvider> {
  @Override
  public ActivityProvider get() {
    return provideActivityProvider();
  }

  public static AppModule_ProvideActivityProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityProvider provideActivityProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActivityProvider());
  }

  /**
   * The JVM initializes this holder class once, on first access, so the shared factory is built
   * only when create() first runs.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideActivityProviderFactory INSTANCE = new AppModule_ProvideActivityProviderFactory();
  }
}
