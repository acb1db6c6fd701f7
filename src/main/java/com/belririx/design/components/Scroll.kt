package com.belririx.design.components

import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belririx.design.R

/**
 * A composable lambda rather than a function, so callers can pass it directly as slot content.
 */
internal val chevronUp = @Composable {
  Image(
    painterResource(R.drawable.ic_chevron_up),
    stringResource(R.string.chevron_up),
  )
}

internal val chevronDown = @Composable {
  Image(
    painterResource(R.drawable.ic_chevron_down),
    stringResource(R.string.chevron_down),
  )
}
