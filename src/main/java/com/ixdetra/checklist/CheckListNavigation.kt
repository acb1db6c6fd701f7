/*
 * Back uses the empty default route; Edit carries the edit-checklist screen route.
 */
package com.ixdetra.checklist

import com.belririx.data.navigation.Screen

sealed class CheckListNavigation(val route: String = "") {
    object Back : CheckListNavigation()
    object Edit : CheckListNavigation(Screen.EditCheckList.route)
}
