/*
 * Sort orders for the archive list: by date in either direction, or by title.
 */
package com.ixdetra.archive.model

enum class ArchiveSortingMethod {
    NewestToOldest,
    OldestToNewest,
    AZ,
    ZA
}
