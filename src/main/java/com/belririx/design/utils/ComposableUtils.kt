/*
 * Builds a display name: both parts joined by a space, else whichever part is non-empty, else the
 * localized empty_name string resource.
 */
package com.belririx.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belririx.design.R

@Composable
fun getName(firstName: String?, lastName: String?) = if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty())
    "$firstName $lastName"
else if (firstName.isNullOrEmpty())
    if (!lastName.isNullOrEmpty())
        lastName
    else
        stringResource(id = R.string.empty_name)
else
    firstName
