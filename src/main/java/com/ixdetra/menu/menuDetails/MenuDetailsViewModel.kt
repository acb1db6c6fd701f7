/*
 * Opens the web page for one menu item. It reads the item id from the navigation arguments, finds
 * the matching MenuItem and asks the base web view model to load that item's URL and title.
 */
package com.ixdetra.menu.menuDetails

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.ixdetra.menu.MenuItem
import com.belririx.core.utils.ConnectivityHelper
import com.belririx.data.navigation.Screen
import com.belririx.design.components.webView.CustomChromeClient
import com.belririx.design.components.webView.CustomWebClient
import com.belririx.design.components.webView.CustomWebViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class MenuDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val customWebClient: CustomWebClient,
    customChromeClient: CustomChromeClient,
    connectivityHelper: ConnectivityHelper,
    @ApplicationContext context: Context
) : CustomWebViewModel(
    customWebClient = customWebClient,
    customChromeClient = customChromeClient,
    connectivityHelper = connectivityHelper,
    context = context
) {

    /**
     * checkNotNull throws IllegalStateException when the argument is missing, so construction
     * fails instead of producing a view model with no item.
     */
    private val navId = checkNotNull(savedStateHandle.get<Int>(Screen.MenuDetails.navArgument))

    init {
        MenuItem.find(navId).let {
            // If the item's direction has no urlRes, load is never called and nothing is
            // requested.
            it.menuDirection.urlRes?.let { urlRes ->
                load(
                    urlRes = urlRes,
                    titleId = it.titleId
                )
            }
        }
    }
}
