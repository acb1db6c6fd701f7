package com.ixdetra.sample

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.belririx.core.utils.ConnectivityHelper
import com.belririx.data.navigation.Screen
import com.belririx.design.components.webView.CustomChromeClient
import com.belririx.design.components.webView.CustomWebClient
import com.belririx.design.components.webView.CustomWebViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * ViewModel handling the logic for [PDFSampleScreen].
 *
 * @param savedStateHandle Contains the navigation arguments.
 * @param customWebClient An instance of [CustomWebClient], handling the web page loading.
 * @param customChromeClient An instance of [CustomChromeClient] handling the web content.
 * @param connectivityHelper An instance of [ConnectivityHelper] that allows to check the
 * current network connectivity.
 * @param context The application context.
 */
@HiltViewModel
class PDFSampleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val customWebClient: CustomWebClient,
    customChromeClient: CustomChromeClient,
    connectivityHelper: ConnectivityHelper,
    @ApplicationContext context: Context
) : CustomWebViewModel(customWebClient, customChromeClient, connectivityHelper, context) {

    /**
     * Throws IllegalStateException at creation if the navigation argument is absent. The argument
     * is the sample's url (a String, as the route declares it); the screen loads it once.
     */
    val pdfUrl: String = checkNotNull(savedStateHandle[Screen.SamplePDF.navArgument])

}
