/*
 * Shows a user's avatar as a circle: a remote image when an avatar value exists, otherwise a
 * secondary-colored circle holding initials. Both branches share one size and CircleShape clip.
 * The initials come from getInitials, which falls back to a string resource when neither name is
 * usable.
 */
package com.belririx.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import coil.compose.rememberAsyncImagePainter
import com.belririx.design.R
import com.belririx.design.gridMultiple

@Composable
fun UserAvatar(
    size: Dp = gridMultiple(7.0),
    avatar: String?,
    firstName: String? = null,
    lastName: String? = null,
) {
    // Only null reaches the initials fallback; any non-null avatar, even an empty string, goes to
    // the image painter.
    avatar?.let {
        Image(
            painter = rememberAsyncImagePainter(avatar),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
        )
    } ?: Box(modifier = Modifier
        .size(size)
        .clip(CircleShape)
        .background(MaterialTheme.colorScheme.secondary),
        contentAlignment = Alignment.Center
    ) {
        val initials = getInitials(firstName, lastName)
        Text(
            text = initials,
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun getInitials(firstName: String?, lastName: String?): String {
    // Both checks always run, and the two names need `!!` here. For example, "Ada" and "Lovelace"
    // give "A L".
    return if (!firstName.isNullOrEmpty() and !lastName.isNullOrEmpty()) {
        firstName!![0].toString() + " " + lastName!![0]
    } else if (!firstName.isNullOrEmpty()) {
        firstName[0].toString()
    } else if (!lastName.isNullOrEmpty()) {
        lastName[0].toString()
    } else
        stringResource(R.string.empty_name)
}
