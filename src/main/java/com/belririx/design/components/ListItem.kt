package com.belririx.design.components

/**
 * An entry of [ButtonDropdown]; isSelected puts a check mark next to it.
 */
data class ListItem(
    val title: String,
    val isSelected: Boolean,
)
