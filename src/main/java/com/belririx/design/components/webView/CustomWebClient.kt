package com.belririx.design.components.webView

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.google.accompanist.web.AccompanistWebViewClient

import javax.inject.Inject

class CustomWebClient @Inject constructor() : AccompanistWebViewClient() {

    private var currentUrl: String? = null

    private var onEmailClicked: (url: String?) -> Unit = {}
    private var onPageStarted: (url: String?) -> Unit = {}
    private var onPageFinished: (url: String?) -> Unit = {}
    private var onReceivedError: (resourceError: WebResourceError?, request: String) -> Unit =
        { _, _ -> }

    /**
     * Sets a function which will be triggered when a "mailto:" url is opened.
     * @param callback The listener that will invoke the set lambda with the clicked url.
     */
    fun setOnEmailClickedListener(callback: (url: String?) -> Unit) {
        this.onEmailClicked = callback
    }

    /**
     * Sets a function which will be triggered when [onReceivedError] is called.
     * @param callback The listener that will invoke the set lambda on a received error.
     */
    fun setOnReceivedErrorListener(callback: (resourceError: WebResourceError?, request: String) -> Unit) {
        this.onReceivedError = callback
    }

    /**
     * Sets a function which will be triggered when [onPageStarted] is called.
     * @param callback The listener that will invoke the set lambda on page start.
     */
    fun setOnPageStartedListener(callback: (url: String?) -> Unit) {
        this.onPageStarted = callback
    }

    /**
     * Sets a function that will be triggered when [onPageFinished] is called.
     * @param callback The listener that will invoke the set lambda on page finished.
     */
    fun setOnPageFinishedListener(callback: (url: String?) -> Unit) {
        this.onPageFinished = callback
    }

    /**
     * Sets the variable of which [currentUrl] will be checked.
     * Eg. in [shouldOverrideUrlLoading] or [shouldInterceptRequest]
     * @param url The url of the web page to be loaded.
     */
    fun setInitialUrl(url: String?) {
        currentUrl = url
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        // A mailto URL goes only to onEmailClicked, so neither super nor the page-started listener
        // runs for it.
        if (url?.contains("mailto:") == true) {
            onEmailClicked(url)
        } else {
            super.onPageStarted(view, url, favicon)
            onPageStarted(url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Null and mailto URLs never report a finish, matching the skipped start in onPageStarted.
        if (url == null || url.contains("mailto:")) return
        super.onPageFinished(view, url)
        onPageFinished(url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // A null request yields the string "null" as the URL, never a null.
        onReceivedError(error, request?.url.toString())
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        val interceptRequest = super.shouldInterceptRequest(view, request)
        // The check is exact string equality, so a request for currentUrl fires the page-started
        // listener again here. This callback can run off the UI thread, so the listener may too.
        if (currentUrl == request?.url.toString()) onPageStarted(currentUrl)
        return interceptRequest
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val override = super.shouldOverrideUrlLoading(view, request)
        if (override) {
            // currentUrl changes only when super chose to override the load. A null request stores
            // "null", which no real request URL will match.
            currentUrl = request?.url.toString()
        }
        return override
    }
}
