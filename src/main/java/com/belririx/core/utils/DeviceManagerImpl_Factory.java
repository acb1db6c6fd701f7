/*
 * Dagger factory for DeviceManagerImpl. The Context provider given to create() or the constructor
 * is read only when get() runs, and newInstance wraps that Context in a new DeviceManagerImpl on
 * every call.
 */
package com.belririx.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManagerImpl_Factory implements Factory<DeviceManagerImpl> {
  private final Provider<Context> appContextProvider;

  public DeviceManagerImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DeviceManagerImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static DeviceManagerImpl_Factory create(Provider<Context> appContextProvider) {
    return new DeviceManagerImpl_Factory(appContextProvider);
  }

  public static DeviceManagerImpl newInstance(Context appContext) {
    return new DeviceManagerImpl(appContext);
  }
}
