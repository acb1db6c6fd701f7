/*
 * Builds IxdeTraBillingClient objects for Dagger from a Context provider. The constructor and
 * create() store the provider, get() resolves the Context on each call and hands it to
 * newInstance(), and newInstance() calls the client's one-argument constructor.
 */
package com.ixdetra.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IxdeTraBillingClient_Factory implements Factory<IxdeTraBillingClient> {
  private final Provider<Context> contextProvider;

  public IxdeTraBillingClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IxdeTraBillingClient get() {
    // Builds a new client on every call; this factory does not cache or share the result.
    return newInstance(contextProvider.get());
  }

  public static IxdeTraBillingClient_Factory create(Provider<Context> contextProvider) {
    return new IxdeTraBillingClient_Factory(contextProvider);
  }

  public static IxdeTraBillingClient newInstance(Context context) {
    return new IxdeTraBillingClient(context);
  }
}
