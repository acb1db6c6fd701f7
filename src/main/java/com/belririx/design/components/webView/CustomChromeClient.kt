/*
 * Catches a page's file-chooser request and publishes its result callback in a state flow for
 * other code to observe and answer.
 */
package com.belririx.design.components.webView

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.google.accompanist.web.AccompanistWebChromeClient

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

class CustomChromeClient @Inject constructor() : AccompanistWebChromeClient() {
    val webFileChooserCallback: MutableStateFlow<ValueCallback<Array<Uri>>?> =
        MutableStateFlow(null)

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        webFileChooserCallback.value = filePathCallback
        // Returning true tells WebView the chooser is handled, so the stored callback must later
        // receive the chosen files or null.
        return true
    }
}
