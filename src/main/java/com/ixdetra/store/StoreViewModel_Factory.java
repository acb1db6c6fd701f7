/*
 * Builds StoreViewModel instances for Dagger from four providers: a web client, a chrome client, a
 * connectivity helper and an Android Context. create and the constructor only store the providers.
 * Each get() call asks every provider for one value and passes the four results to newInstance,
 * which runs the view model constructor.
 */
package com.ixdetra.store;

import android.content.Context;

import com.belririx.core.utils.ConnectivityHelper;
import com.belririx.design.components.webView.CustomChromeClient;
import com.belririx.design.components.webView.CustomWebClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  /**
   * Nothing is requested from the providers until get() runs, so building the factory does not
   * construct any dependency.
   */
  private final Provider<CustomWebClient> customWebClientProvider;

  private final Provider<CustomChromeClient> customChromeClientProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<Context> contextProvider;

  public StoreViewModel_Factory(Provider<CustomWebClient> customWebClientProvider,
      Provider<CustomChromeClient> customChromeClientProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider, Provider<Context> contextProvider) {
    this.customWebClientProvider = customWebClientProvider;
    this.customChromeClientProvider = customChromeClientProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in constructor-parameter
    // order: web client, chrome client, connectivity helper, then context. Each call produces a
    // separate StoreViewModel.
    return newInstance(customWebClientProvider.get(), customChromeClientProvider.get(), connectivityHelperProvider.get(), contextProvider.get());
  }

  public static StoreViewModel_Factory create(
      Provider<CustomWebClient> customWebClientProvider,
      Provider<CustomChromeClient> customChromeClientProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<Context> contextProvider) {
    return new StoreViewModel_Factory(customWebClientProvider, customChromeClientProvider, connectivityHelperProvider, contextProvider);
  }

  /**
   * Parameter order must match the StoreViewModel constructor. This path skips the providers, for
   * callers that already hold all four values.
   */
  public static StoreViewModel newInstance(CustomWebClient customWebClient,
      CustomChromeClient customChromeClient, ConnectivityHelper connectivityHelper,
      Context context) {
    return new StoreViewModel(customWebClient, customChromeClient, connectivityHelper, context);
  }
}
