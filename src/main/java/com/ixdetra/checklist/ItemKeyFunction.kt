package com.ixdetra.checklist

import kotlin.jvm.internal.Lambda

// Resolves the content type of the item at the given index
internal class ItemKeyFunction(private val contentType: Function1<Any?, Any?>, private val itemsList: List<*>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * The index must be below itemsList.size, or the list lookup throws.
     */
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(itemsList[index])
    }
}
