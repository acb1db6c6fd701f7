/*
 * Dagger factory for ConnectivityHelper. get() asks the stored Context provider for a Context at
 * call time and passes it to newInstance, which runs the constructor, so every get() yields a new
 * helper.
 */
package com.belririx.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityHelper_Factory implements Factory<ConnectivityHelper> {
  private final Provider<Context> contextProvider;

  public ConnectivityHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityHelper_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityHelper_Factory(contextProvider);
  }

  public static ConnectivityHelper newInstance(Context context) {
    return new ConnectivityHelper(context);
  }
}
