/*
 * Lists the two display name choices, which settings store and restore by constant name.
 */
package com.ixdetra.authentication.displayname

enum class DisplayNameOptions {
    NAME,
    ANONYMOUS
}
