/*
 * Builds an IxdeTraBillingClient from the Context bound to appContextProvider. get() resolves that
 * Context, and provideIxdeTraBillingClient forwards it to AppModule.INSTANCE, rejecting a null
 * result.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.ixdetra.billing.IxdeTraBillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIxdeTraBillingClientFactory implements Factory<IxdeTraBillingClient> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideIxdeTraBillingClientFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public IxdeTraBillingClient get() {
    // Every get() triggers a fresh module call, so any single-client guarantee must come from the
    // module or the component, not from this factory.
    return provideIxdeTraBillingClient(appContextProvider.get());
  }

  public static AppModule_ProvideIxdeTraBillingClientFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideIxdeTraBillingClientFactory(appContextProvider);
  }

  public static IxdeTraBillingClient provideIxdeTraBillingClient(Context appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIxdeTraBillingClient(appContext));
  }
}
