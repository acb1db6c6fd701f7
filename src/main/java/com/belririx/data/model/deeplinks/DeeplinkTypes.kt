/*
 * Names the kinds of deeplink target, each with its string identifier.
 */
package com.belririx.data.model.deeplinks

enum class DeeplinkTypes(val type: String) {
    ARTICLE("article"),
    QUOTE("quote")
}
