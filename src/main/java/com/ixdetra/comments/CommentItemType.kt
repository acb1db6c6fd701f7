/*
 * Returns null as the content type for every index; reading items[i] still throws when out of
 * range.
 */
package com.ixdetra.comments

public class CommentItemType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
