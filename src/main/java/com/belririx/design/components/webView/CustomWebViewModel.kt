/*
 * Holds the web view's screen state and turns callbacks from a web client into state changes and
 * navigation events. The init block registers four listeners on the client. Page start sets
 * loading and clears any error, and page finish clears loading. An error either steps back for
 * URLs containing the email prefix or sets a message, and an email click emits an Email event
 * without the prefix. load sets the resource and title, while onRetry clears the error only when
 * connectivity is available.
 */
package com.belririx.design.components.webView

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.utils.ConnectivityHelper
import com.belririx.design.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Matched by substring in error URLs and stripped from clicked addresses, so "mailto:x" is emitted
 * as "x".
 */
const val emailSyntax = "mailto:"

open class CustomWebViewModel(
    customWebClient: CustomWebClient,
    val customChromeClient: CustomChromeClient,
    private val connectivityHelper: ConnectivityHelper,
    context: Context
) : ViewModel() {
    var webViewState by mutableStateOf(initialScreenState())

    /**
     * Keeps isLoading and errorMessage; titleId defaults to null, so omitting it clears an earlier
     * title.
     */
    fun load(urlRes: Int, titleId: Int? = null) {
        webViewState = webViewState.copy(
            urlRes = urlRes,
            titleId = titleId
        )
    }

    fun onRetry() {
        // Without connectivity the error message stays set.
        if (connectivityHelper.isInternetAvailable()) {
            webViewState = webViewState.copy(errorMessage = null)
        }
    }

    /**
     * There is no replay, so an event emitted while nobody collects is dropped.
     */
    private val _navigation = MutableSharedFlow<CustomWebViewNavigation>()
    val navigation = _navigation.asSharedFlow()

    private fun initialScreenState(): CustomWebScreenState {
        return CustomWebScreenState()
    }

    init {
        customWebClient.setOnPageStartedListener { _ ->
            webViewState = webViewState.copy(isLoading = true, errorMessage = null)
        }
        customWebClient.setOnEmailClickedListener {
            // A null link emits nothing.
            it?.let {
                viewModelScope.launch {
                    _navigation.emit(CustomWebViewNavigation.Email(it.removePrefix(emailSyntax)))
                }
            }
        }

        customWebClient.setOnPageFinishedListener { _ ->
            webViewState = webViewState.copy(isLoading = false)
        }

        customWebClient.setOnReceivedErrorListener { error, url ->
            // A failed mailto link only returns to the previous page instead of showing an error
            if (url?.contains(emailSyntax) == true) {
                customWebClient.navigator.navigateBack()
            } else if (connectivityHelper.isInternetAvailable()) {
                webViewState = webViewState.copy(errorMessage = error?.description.toString())
            } else {
                webViewState =
                    webViewState.copy(
                        errorMessage = context.getString(R.string.no_internet_error)
                    )
            }
        }
    }
}
