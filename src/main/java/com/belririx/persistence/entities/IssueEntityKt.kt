@file:JvmName("IssueEntityKt")

package com.belririx.persistence.entities

// The year is taken as the last four characters of the date text
val IssueEntity.yearFromText: String
    get() = dateText.takeLast(4)
