/*
 * Supplies a ConnectivityHelper built from the Context bound to appContextProvider. get() resolves
 * that Context, and the static method forwards it to AppModule.INSTANCE and null-checks the
 * result.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.utils.ConnectivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityHelperFactory implements Factory<ConnectivityHelper> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideConnectivityHelperFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ConnectivityHelper get() {
    return provideConnectivityHelper(appContextProvider.get());
  }

  public static AppModule_ProvideConnectivityHelperFactory create(
      Provider<Context> appContextProvider) {
    // Each call builds a new factory, unlike the argument-free factories that share one instance,
    // because each factory wraps its own Provider.
    return new AppModule_ProvideConnectivityHelperFactory(appContextProvider);
  }

  public static ConnectivityHelper provideConnectivityHelper(Context appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectivityHelper(appContext));
  }
}
