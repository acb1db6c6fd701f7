/*
 * Builds MenuDetailsViewModel instances for Dagger from five providers: saved state, a custom web
 * client and chrome client, a connectivity helper and an Android Context. The constructor and
 * create only keep the providers. get resolves all five at call time and forwards them to
 * newInstance, which runs the view model constructor. newInstance also serves callers that already
 * have the values.
 */
package com.ixdetra.menu.menuDetails;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.core.utils.ConnectivityHelper;
import com.belririx.design.components.webView.CustomChromeClient;
import com.belririx.design.components.webView.CustomWebClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuDetailsViewModel_Factory implements Factory<MenuDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CustomWebClient> customWebClientProvider;

  private final Provider<CustomChromeClient> customChromeClientProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<Context> contextProvider;

  public MenuDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomWebClient> customWebClientProvider,
      Provider<CustomChromeClient> customChromeClientProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.customWebClientProvider = customWebClientProvider;
    this.customChromeClientProvider = customChromeClientProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuDetailsViewModel get() {
    // A fresh set of lookups happens on each call, so a new view model gets whatever the web
    // clients, the helper and the Context providers return at that moment. Sharing between view
    // models depends on the providers' scoping.
    return newInstance(savedStateHandleProvider.get(), customWebClientProvider.get(), customChromeClientProvider.get(), connectivityHelperProvider.get(), contextProvider.get());
  }

  public static MenuDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomWebClient> customWebClientProvider,
      Provider<CustomChromeClient> customChromeClientProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<Context> contextProvider) {
    // Gives the same result as calling the constructor. None of the providers is invoked here.
    return new MenuDetailsViewModel_Factory(savedStateHandleProvider, customWebClientProvider, customChromeClientProvider, connectivityHelperProvider, contextProvider);
  }

  public static MenuDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      CustomWebClient customWebClient, CustomChromeClient customChromeClient,
      ConnectivityHelper connectivityHelper, Context context) {
    // The arguments reach the constructor unchanged and in the same order, without null checks
    // here.
    return new MenuDetailsViewModel(savedStateHandle, customWebClient, customChromeClient, connectivityHelper, context);
  }
}
