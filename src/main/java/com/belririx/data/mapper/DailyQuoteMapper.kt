/*
 * Builds a DailyQuote from the network response and adds text for sharing.
 */
package com.belririx.data.mapper

import com.belririx.core.utils.formatFromHtml
import com.belririx.data.model.DailyQuote
import com.belririx.networking.model.response.DailyQuoteResponse

fun DailyQuoteResponse.toDailyQuote(): DailyQuote {
    // The share text is the title, a blank line, the body passed through formatFromHtml, a
    // newline, then the attributes. quoteText keeps the raw body.
    return DailyQuote(
        id = this.id,
        quoteText = this.body,
        attributes = this.attributes,
        publishDate = this.date,
        shareContent = this.title + "\n\n" + this.body.formatFromHtml() + "\n" + this.attributes
    )
}
