/*
 * Defines the navigation events the filter screen can emit.
 */
package com.ixdetra.filter

sealed class FilterNavigation {
    object Back: FilterNavigation()
}
