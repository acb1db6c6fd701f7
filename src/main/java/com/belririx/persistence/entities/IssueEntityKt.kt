@file:JvmName("IssueEntityKt")

package com.belririx.persistence.entities

// The year is taken as the last four characters of the date text
fun IssueEntity.getYearFromText(): String = dateText.takeLast(4)
