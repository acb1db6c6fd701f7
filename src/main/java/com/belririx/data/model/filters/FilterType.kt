/*
 * Lists filter categories, each tied to its display text, with reverse lookup by that text.
 */
package com.belririx.data.model.filters

enum class FilterType(val filterValue: String) {
    Topics("Topics"),
    StepsTraditionsConcepts("Steps, Traditions and Concepts"),
    Regions("Regions"),
    MagazineIssue("Magazine issue");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "topics" or null both return null.
         */
        fun getTypeByValue(filterValue: String?): FilterType? {
            for (type in FilterType.values()) {
                if (type.filterValue == filterValue) {
                    return type
                }
            }
            return null
        }
    }
}
