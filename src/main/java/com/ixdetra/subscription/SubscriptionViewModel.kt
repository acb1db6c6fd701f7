package com.ixdetra.subscription

/**
 * Product indices run opposite to SubscriptionTab: Month is tab 1 but product 0.
 */
const val MONTHLY_SUBSCRIPTION_PRODUCT_INDEX = 0
const val YEARLY_SUBSCRIPTION_PRODUCT_INDEX = 1
