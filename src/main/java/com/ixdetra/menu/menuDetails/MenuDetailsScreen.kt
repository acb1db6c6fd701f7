/*
 * Shows one menu entry's web page inside a scaffold, driven by the view model's webViewState. The
 * toolbar appears only when the state carries a title resource, and the page appears only when it
 * carries a URL resource. A launched effect collects the view model's navigation flow while the
 * screen is composed. It hands email events to context.createEmail and ignores every other event,
 * while the toolbar's back button pops the nav back stack.
 */
package com.ixdetra.menu.menuDetails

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
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.belririx.core.utils.createEmail
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.webView.CustomWebScreen
import com.belririx.design.components.webView.CustomWebViewNavigation
import kotlinx.coroutines.flow.collectLatest

@Composable
fun MenuDetailsScreen(
    navController: NavController,
    viewModel: MenuDetailsViewModel = hiltViewModel()
) {

    val context = LocalContext.current

    // The constant key starts this collector once, when the screen enters composition, and
    // recomposition does not restart it. collectLatest cancels a handler that is still running
    // when a newer event arrives.
    LaunchedEffect(key1 = "Navigation") {
        viewModel.navigation.collectLatest { navigation ->
            when (navigation) {
                is CustomWebViewNavigation.Email -> context.createEmail(emailAddress = navigation.email)
                else -> {}
            }
        }
    }

    Scaffold(
        topBar = {
            viewModel.webViewState.titleId?.let {
                IxdeTraToolbar(
                    title = stringResource(it),
                    onBackButtonClicked = { navController.popBackStack() }
                )
            }
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
        ) {

            // Until urlRes is set, the box shows only the background, so a load must fill urlRes
            // before any page renders. The same state object is passed down so the web screen can
            // report loading and errors, and onRetry is forwarded as a method reference.
            viewModel.webViewState.urlRes?.let {
                CustomWebScreen(
                    url = stringResource(it),
                    webClient = viewModel.customWebClient,
                    webChromeClient = viewModel.customChromeClient,
                    state = viewModel.webViewState,
                    onRetry = viewModel::onRetry
                )
            }
        }
    }
}

@Preview
@Composable
fun MenuDetailsScreenPreview() {
    MenuDetailsScreen(navController = rememberNavController())
}
