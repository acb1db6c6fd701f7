/*
 * Fills the screen with the theme background and centres the app logo above a loading label. Two
 * previews render it in light and dark UI modes.
 */
package com.belririx.design.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.belririx.design.R
import com.belririx.design.gridMultiple

/**
 * The logo defaults to the design module's ic_logo drawable, so callers pass a painter only to
 * replace it.
 */
@Composable
fun LoadingScreen(
    logo: Painter = painterResource(id = R.drawable.ic_logo)
) {
    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is centred by its own align inside the Box, which overrides the Box's
        // TopStart content alignment, and it is as wide as its widest child.
        Column (
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tint Unspecified draws the logo in its own colours instead of the Icon's default
            // tint, and the app name doubles as its accessibility label.
            Icon(
                painter = logo,
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier
                    .size(13.gridMultiple()),
                tint = Color.Unspecified
            )
            // The label gets the same 13-grid height as the logo's size and is centred on its own,
            // because the column aligns its children to the start.
            Text(
                text = stringResource(id = R.string.loading),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(13.gridMultiple())
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

@Preview(name = "LoadingScreen")
@Preview(name = "LoadingScreen Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun LoadingScreenPreview() {
    // Not wrapped in IxdeTraTheme, so colors come from MaterialTheme's defaults.
    LoadingScreen()
}
