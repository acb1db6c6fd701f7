/*
 * Produces an AppConfiguration from a Context by passing the Provider's Context to
 * AppModule.INSTANCE through the static provideAppConfiguration method.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.config.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppConfigurationFactory implements Factory<AppConfiguration> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppConfigurationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfiguration get() {
    return provideAppConfiguration(contextProvider.get());
  }

  public static AppModule_ProvideAppConfigurationFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppConfigurationFactory(contextProvider);
  }

  /**
   * Callers can use this without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module returns null, so callers never receive null.
   */
  public static AppConfiguration provideAppConfiguration(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppConfiguration(context));
  }
}
