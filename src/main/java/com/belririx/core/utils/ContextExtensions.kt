/*
 * Context helpers for toasts, URLs, email intents and finding the Activity behind wrapped
 * contexts.
 */
package com.belririx.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.Toast

fun Context.createToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String) = createToast(message)

/**
 * Opens the URL in a Custom Tab, as [BrowserUtils.openInBrowser].
 */
fun Context.openUrl(url: String) = BrowserUtils.openInBrowser(this, url)

fun Context.createEmail(subject: String? = null, emailAddress: String) {
    val emailIntent = Intent(Intent.ACTION_SEND)
    // The rfc822 type directs the intent to email apps; a subject is attached only when one is
    // given.
    emailIntent.type = "message/rfc822"
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))

    subject?.let {
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, it)
    }

    startActivity(emailIntent)
}

/**
 * Walks baseContext through ContextWrapper layers to the first Activity; reaching a context that
 * is not a wrapper throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}
