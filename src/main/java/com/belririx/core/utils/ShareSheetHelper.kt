package com.belririx.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Helper method to share a given sharedContent
 *
 * @param context context used to start the share chooser.
 * @param sharedContent is a string url that can be shared
 * @param imageLink is a nullable string that can receive an image
 * @param title optional title for the sharedContent
 */
fun shareLink(context: Context, sharedContent: String, title: String? = null, imageLink: String? = null) {
    // The title extra is added only when non-null, so receivers never get a null title.
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, sharedContent)
        title?.let { putExtra(Intent.EXTRA_TITLE, title) }
        setDataAndType(imageLink?.let { Uri.parse(imageLink) }, "text/plain")
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }

    // A null chooser title keeps the system's default heading.
    context.startActivity(Intent.createChooser(shareIntent, null))
}

fun createSharedQuoteContent(baseShareUrl: String, quoteId: String, quoteTitle: String, quoteContent: String): String {
    // With base "B" and id "7" this is "B/node/7?type=quote"; title, content and link are
    // separated by blank lines.
    val quoteSharedUrl = "$baseShareUrl/node/$quoteId?type=quote"
    return "$quoteTitle\n\n$quoteContent\n\n$quoteSharedUrl"
}

fun createSharedArticleContent(baseShareUrl: String, articleId: Int, articleTitle: String): String {
    val articleUrl = "$baseShareUrl/node/$articleId?type=article"
    return "$articleTitle\n\n$articleUrl"
}
