/*
 * Exposes the query key "type" from a Java-visible class named DeeplinkTypesKt.
 */
@file:JvmName("DeeplinkTypesKt")

package com.belririx.data.model.deeplinks

const val DEEPLINK_QUERY_TYPE_PARAM = "type"
