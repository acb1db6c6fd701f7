/*
 * Describes one selectable filter option: its tid, display title and checked state.
 */
package com.belririx.data.model.filters

data class Filter(
    val tid: String,
    val title: String,
    val isChecked: Boolean
)
