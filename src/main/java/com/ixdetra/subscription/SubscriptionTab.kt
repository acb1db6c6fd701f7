/*
 * Maps a tab index to Year or Month, with Year as the fallback for any unknown index.
 */
package com.ixdetra.subscription

enum class SubscriptionTab(val index: Int) {
  Year(0),
  Month(1);
  
  companion object {
    fun from(index: Int): SubscriptionTab =
      SubscriptionTab.values().firstOrNull { it.index == index } ?: Year
  }
}
