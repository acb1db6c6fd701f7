/*
 * Shows a web page in an Accompanist WebView and draws loading and error overlays from the given
 * state. The page's file-chooser requests reach the system content picker through the chrome
 * client's webFileChooserCallback. A non-null emission opens the picker, and the picked result, or
 * null, is passed back to that same callback. The created WebView is kept in state so that the
 * error screen's retry can reload it.
 */
package com.belririx.design.components.webView

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.belririx.core.R
import com.belririx.design.components.LoadingScreen
import kotlinx.coroutines.flow.collectLatest

@Composable
fun CustomWebScreen(
    url: String?,
    webClient: CustomWebClient?,
    webChromeClient: CustomChromeClient,
    state: CustomWebScreenState,
    onRetry: () -> Unit
) {
    // This runs on every recomposition, before the remembered client is chosen.
    webClient?.setInitialUrl(url)
    // There are no remember keys, so the client is fixed on first composition, and a different
    // webClient passed later is ignored.
    val client = remember {
        webClient ?: AccompanistWebViewClient()
    }

    // This stays null until onCreated runs, so a retry before then only calls onRetry.
    var webView: WebView? by remember { mutableStateOf(null) }

    // Set up the file picker
    val context = LocalContext.current
    // Both the picker result handler and the effect below read this callback, so the page gets its
    // answer from the same holder that started the request.
    val fileUploadCallback = webChromeClient.webFileChooserCallback
    val fileChooserLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                // Only a picked image reaches the page; a null uri cancels the chooser.
                fileUploadCallback.value?.onReceiveValue(arrayOf(uri))
            } else {
                fileUploadCallback.value?.onReceiveValue(null)
            }
        }

    // The constant key starts the collector once. A null emission is skipped, and each non-null
    // one opens the image picker.
    LaunchedEffect(true) {
        fileUploadCallback.collectLatest {
            if (it != null) {
                fileChooserLauncher.launch(WEB_IMAGE_TYPE)
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // With a null url only the empty background box is drawn, and webView stays null.
        url?.let {
            WebView(
                rememberWebViewState(url = it),
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                onCreated = { recentWebView ->
                    CookieManager.getInstance().setAcceptThirdPartyCookies(recentWebView, true)
                    recentWebView.settings.apply {
                        this.loadWithOverviewMode = true
                        this.builtInZoomControls = true
                        this.displayZoomControls = false
                        recentWebView.setBackgroundColor(context.getColor(R.color.white))
                        this.javaScriptEnabled = true
                        this.useWideViewPort = true
                        this.domStorageEnabled = true
                        this.javaScriptCanOpenWindowsAutomatically = true
                        this.userAgentString = System.getProperty("http.agent")
                        this.allowFileAccess = true
                    }
                    webView = recentWebView
                },
                client = client,
                chromeClient = webChromeClient
            )
        }
    }

    // These overlays come after the Box as siblings, so their placement depends on the caller's
    // layout, and both appear if loading and an error are set together.
    if (state.isLoading) {
        LoadingScreen()
    }

    if (!state.errorMessage.isNullOrEmpty()) {
        // onRetry runs first, then the kept view reloads its current page.
        WebErrorScreen(state.errorMessage) {
            onRetry()
            webView?.reload()
        }
    }
}

/**
 * This is the MIME filter given to GetContent, so the picker offers only images.
 */
private const val WEB_IMAGE_TYPE = "image/*"

@Preview
@Composable
fun CustomWebScreenPreview() {
    // A null webClient here exercises the fallback to AccompanistWebViewClient.
    CustomWebScreen(
        url = "https://www.magazine.example/",
        webClient = null,
        webChromeClient = CustomChromeClient(),
        state = CustomWebScreenState(isLoading = false, errorMessage = null),
        onRetry = {}
    )
}
