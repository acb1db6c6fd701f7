/*
 * Lists the content formats users can filter by, including All.
 */
package com.belririx.data.model.filters

enum class FormatFilter {
    All,
    Article,
    Audio
}
