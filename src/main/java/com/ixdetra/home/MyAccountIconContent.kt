/*
 * Draws the account icon with the theme's onSurface tint, and a tap opens the account screen
 * through HomeViewModel.
 */
package com.ixdetra.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belririx.design.gridMultiple

/**
 * Written as a class so the view model is held once; a slot calls its composable invoke.
 */
class MyAccountIconContent(private val viewModel: HomeViewModel) {
    @Composable
    operator fun invoke() {
        // Padding comes before clickable, so only the icon itself, not the padding around it,
        // takes the tap.
        val modifier =
            Modifier
                .padding(gridMultiple(1))
                .clickable { viewModel.openMyAccount() }

        // The painter comes from the design module's drawables, not this package's R.
        Icon(
            painter = painterResource(com.belririx.design.R.drawable.ic_my_account),
            contentDescription = null,
            modifier = modifier,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
