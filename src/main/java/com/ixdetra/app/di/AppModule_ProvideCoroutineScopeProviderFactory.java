/*
 * Hands out the CoroutineScopeProvider from AppModule.INSTANCE through the dagger Factory
 * interface. One lazily created factory object is shared by all callers of create().
 */
package com.ixdetra.app.di;

import com.belririx.core.coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCoroutineScopeProviderFactory implements Factory<CoroutineScopeProvider> {
  @Override
  public CoroutineScopeProvider get() {
    // Calls the module on each get(). Whether the same scope provider comes back depends on
    // AppModule, not on this factory.
    return provideCoroutineScopeProvider();
  }

  public static AppModule_ProvideCoroutineScopeProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScopeProvider provideCoroutineScopeProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineScopeProvider());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideCoroutineScopeProviderFactory INSTANCE = new AppModule_ProvideCoroutineScopeProviderFactory();
  }
}
