/*
 * Opens a URL in a Custom Tab built with default options, using the given context.
 */
package com.belririx.core.utils

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object BrowserUtils {

    fun openInBrowser(context: Context, url: String) {
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }
}
