/*
 * Checks that past issues load from the server into the ViewModel's state, newest first with the
 * year range, and that opening one emits its route. loadAndEmitIssues is called directly on the
 * injected IssueRepository so the state fills from it. With five issues, the range runs from the
 * oldest year to the newest.
 */
package com.ixdetra.pastissues

import com.belririx.data.repository.IssueRepository
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.app.testing.injected
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.startServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PastIssuesTest {
    @Before
    fun setUp() = startServer()

    @Test
    fun storedIssuesAreListedByYearAndOpenTheIssue() {
        val viewModel = host().viewModel<PastIssuesViewModel>()
        runBlocking { viewModel.injected<IssueRepository>("issueRepository").loadAndEmitIssues() }
        await { viewModel.viewState.value.pastIssues.size == 5 }
        val state = viewModel.viewState.value
        assertEquals("2019" to "2024", state.startDate to state.endDate)
        assertEquals(listOf("May 2024", "July 2023", "February 2022", "November 2020", "April 2019"), state.pastIssues.map { it.date })

        val navigation = record(viewModel, viewModel.navigation)
        // Index 3 is the November 2020 issue, whose id 1602 ends the individual_issue route.
        viewModel.onPastIssueClicked(state.pastIssues[3].id)
        await { navigation.isNotEmpty() }
        assertEquals("individual_issue/1602", navigation.single().route)
    }
}
