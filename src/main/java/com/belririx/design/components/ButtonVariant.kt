package com.belririx.design.components

/**
 * Colour variants of [CustomButton]; each one picks the button's container and text colours.
 */
enum class ButtonVariant {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY,
    ARTICLE,
    GRAY,
    ERROR,
    SUCCESS
}
