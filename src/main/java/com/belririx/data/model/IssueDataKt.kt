/*
 * Takes an issue's year as the last four characters of dateText, so "Spring 2021" gives "2021";
 * shorter text comes back whole.
 */
package com.belririx.data.model

fun IssueData.getYearFromText(): String = dateText.takeLast(4)

val IssueData.yearFromText: String @JvmName("yearFromText") get() = getYearFromText()
