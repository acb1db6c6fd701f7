/*
 * Hilt view model that passes its web and chrome clients, connectivity helper and application
 * context up to CustomWebViewModel, then asks it to load the store page as soon as it is built.
 */
package com.ixdetra.store

import android.content.Context

import com.belririx.core.utils.ConnectivityHelper
import com.belririx.data.navigation.MenuDirection
import com.belririx.design.components.webView.CustomChromeClient
import com.belririx.design.components.webView.CustomWebClient
import com.belririx.design.components.webView.CustomWebViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class StoreViewModel @Inject constructor(
    val customWebClient: CustomWebClient,
    customChromeClient: CustomChromeClient,
    connectivityHelper: ConnectivityHelper,
    @ApplicationContext context: Context,
) : CustomWebViewModel(
    customWebClient = customWebClient,
    customChromeClient = customChromeClient,
    connectivityHelper = connectivityHelper,
    context = context
) {
    init {
        // The store URL resource comes from MenuDirection.Store; when it is null, load is not
        // called and no page is requested.
        MenuDirection.Store.urlRes?.let {
            load(it)
        }
    }
}
