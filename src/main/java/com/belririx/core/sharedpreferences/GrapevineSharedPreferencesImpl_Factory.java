/*
 * Builds GrapevineSharedPreferencesImpl objects for Dagger from a stored Context provider. get()
 * pulls a Context and passes it to newInstance, which calls the constructor, so each get() returns
 * a new object.
 */
package com.belririx.core.sharedpreferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrapevineSharedPreferencesImpl_Factory implements Factory<GrapevineSharedPreferencesImpl> {
  private final Provider<Context> contextProvider;

  public GrapevineSharedPreferencesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GrapevineSharedPreferencesImpl get() {
    // The Context is read on every call, not when this factory is built.
    return newInstance(contextProvider.get());
  }

  public static GrapevineSharedPreferencesImpl_Factory create(Provider<Context> contextProvider) {
    return new GrapevineSharedPreferencesImpl_Factory(contextProvider);
  }

  public static GrapevineSharedPreferencesImpl newInstance(Context context) {
    return new GrapevineSharedPreferencesImpl(context);
  }
}
