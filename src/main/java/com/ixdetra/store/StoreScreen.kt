/*
 * Shows the store page inside a Scaffold with a toolbar, drawing the web content only when the
 * view model's web state holds a URL string resource. A LaunchedEffect collects the view model's
 * navigation events and acts only on email events, opening an email to the given address through
 * the current context. The web client, chrome client, state and retry callback all come from the
 * same view model, so the web screen and the model share one state object.
 */
package com.ixdetra.store

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.belririx.core.utils.createEmail
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.webView.CustomWebScreen
import com.belririx.design.components.webView.CustomWebViewNavigation

import kotlinx.coroutines.flow.collectLatest

@Composable
fun StoreScreen(
    model: StoreViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // The constant key starts the collector once when the screen enters composition, not on each
    // recomposition, and collectLatest drops work on an older event when a newer one arrives.
    LaunchedEffect("Navigation") {
        model.navigation.collectLatest { navigation ->
            when (navigation) {
                is CustomWebViewNavigation.Email -> context.createEmail(emailAddress = navigation.email)
                else -> {}
            }
        }
    }

    Scaffold(
        topBar = {
            IxdeTraToolbar(title = stringResource(R.string.store))
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // While urlRes is null, the box stays empty and shows only the background color.
            model.webViewState.urlRes?.let {
                CustomWebScreen(
                    url = stringResource(id = it),
                    webClient = model.customWebClient,
                    webChromeClient = model.customChromeClient,
                    state = model.webViewState,
                    onRetry = model::onRetry
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true
)
@Composable
fun StoreScreenPreview() {
    StoreScreen()
}
