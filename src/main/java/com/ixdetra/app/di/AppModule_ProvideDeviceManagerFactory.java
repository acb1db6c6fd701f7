/*
 * Supplies a DeviceManager from a Context. get() resolves appContextProvider, and the static
 * provideDeviceManager passes that Context to AppModule.INSTANCE.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.utils.DeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
  /**
   * The Context is resolved on every get() and never stored, so the factory holds no Context
   * itself.
   */
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideDeviceManagerFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DeviceManager get() {
    return provideDeviceManager(appContextProvider.get());
  }

  public static AppModule_ProvideDeviceManagerFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideDeviceManagerFactory(appContextProvider);
  }

  public static DeviceManager provideDeviceManager(Context appContext) {
    // checkNotNullFromProvides returns the module's value unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceManager(appContext));
  }
}
