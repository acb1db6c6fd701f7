/*
 * Builds a PDFSampleViewModel for Dagger from five providers: saved state, a web client, a chrome
 * client, a connectivity helper and an Android Context. The constructor only stores the providers,
 * and get() pulls one value from each on every call and hands them to newInstance, which runs the
 * constructor. create() is a static form of the constructor. newInstance lets code that already
 * holds the five values skip the providers.
 */
package com.ixdetra.sample;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.core.utils.ConnectivityHelper;
import com.belririx.design.components.webView.CustomChromeClient;
import com.belririx.design.components.webView.CustomWebClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PDFSampleViewModel_Factory implements Factory<PDFSampleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CustomWebClient> customWebClientProvider;

  private final Provider<CustomChromeClient> customChromeClientProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  /**
   * Which Context this yields is decided by the binding that supplies the provider, not by this
   * class.
   */
  private final Provider<Context> contextProvider;

  public PDFSampleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomWebClient> customWebClientProvider,
      Provider<CustomChromeClient> customChromeClientProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.customWebClientProvider = customWebClientProvider;
    this.customChromeClientProvider = customChromeClientProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PDFSampleViewModel get() {
    // Each provider is queried in constructor order and again on every call. Whether the web
    // clients, the helper and the context are shared therefore depends on how their providers are
    // scoped.
    return newInstance(savedStateHandleProvider.get(), customWebClientProvider.get(), customChromeClientProvider.get(), connectivityHelperProvider.get(), contextProvider.get());
  }

  public static PDFSampleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomWebClient> customWebClientProvider,
      Provider<CustomChromeClient> customChromeClientProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<Context> contextProvider) {
    return new PDFSampleViewModel_Factory(savedStateHandleProvider, customWebClientProvider, customChromeClientProvider, connectivityHelperProvider, contextProvider);
  }

  public static PDFSampleViewModel newInstance(SavedStateHandle savedStateHandle,
      CustomWebClient customWebClient, CustomChromeClient customChromeClient,
      ConnectivityHelper connectivityHelper, Context context) {
    return new PDFSampleViewModel(savedStateHandle, customWebClient, customChromeClient, connectivityHelper, context);
  }
}
