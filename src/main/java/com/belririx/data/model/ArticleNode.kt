/*
 * Holds three non-null strings: a flag id, a title and a type.
 */
package com.belririx.data.model

data class ArticleNode(
    val flagId: String,
    val title: String,
    val type: String,
)
