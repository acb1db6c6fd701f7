/*
 * Each navigation target's route is the individual-issue screen route, then "/", then the issue
 * id.
 */
package com.ixdetra.pastissues

import com.belririx.data.navigation.Screen

sealed class PastIssuesNavigation(val route: String = "") {
    data class IndividualIssue(val issueId: String) :
        PastIssuesNavigation(route = Screen.IndividualIssue.route + "/" + issueId)
}
