package com.belririx.design.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belririx.design.R
import com.belririx.design.lightGray

/**
 * Resources and typography resolve during composition, so locale and theme changes apply on
 * recomposition.
 */
internal val heading = @Composable {
  Text(stringResource(R.string.enter_your_email_address), color = lightGray, style = MaterialTheme.typography.bodyMedium)
}
