/*
 * Shows the sample PDF inside a web view under a toolbar titled with the sample's name. The
 * composable only lays things out: the URL, web clients, page state and retry action all come from
 * PDFSampleViewModel.
 */
package com.ixdetra.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.ixdetra.home.R
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.webView.CustomWebScreen

/**
 * The view model defaults to a Hilt-provided instance, so callers may pass their own one instead.
 */
@Composable
fun PDFSampleScreen(navController: NavController, pdfSampleViewModel: PDFSampleViewModel = hiltViewModel()) {
    // The padding Scaffold supplies is applied to the Box so the web content starts below the
    // toolbar.
    Scaffold(
        topBar = {
            IxdeTraToolbar(stringResource(R.string.sample_pdf), {
                // The toolbar's back action returns to the previous destination.
                navController.navigateUp()
            })
        },
        content = {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Retry is passed as a method reference, so the view model handles it.
                CustomWebScreen(
                    pdfSampleViewModel.pdfUrl,
                    pdfSampleViewModel.customWebClient,
                    pdfSampleViewModel.customChromeClient,
                    pdfSampleViewModel.webViewState,
                    pdfSampleViewModel::onRetry
                )
            }
        },
    )
}
