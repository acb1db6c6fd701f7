/*
 * Selects which copy and button label the upsell banner shows.
 */
package com.ixdetra.home.ui

enum class UpsellBannerType {
    SIGN_IN,
    SUBSCRIBE,
}
