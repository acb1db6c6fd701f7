/*
 * An article's duration, either still loading or loaded as display text.
 */
package com.ixdetra.article

sealed class ArticleDuration {
    data object Loading : ArticleDuration()
    data class Loaded(val duration: String) : ArticleDuration()
}
