package com.ixdetra.authentication.displayname

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.show
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentDisplayNameTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOptionsChooseBetweenTheNameAndAnonymous() {
        lateinit var viewModel: CommentDisplayNameViewModel
        launchHost().show {
            CommentDisplayNameScreen(rememberNavController(), hiltViewModel<CommentDisplayNameViewModel>().also { viewModel = it })
        }
        val options = compose.onAllNodes(isSelectable())
        options[0].performClick()
        compose.runOnIdle { assertEquals(DisplayNameOptions.ANONYMOUS, viewModel.displayNameOption.value) }
        options[1].performClick()
        compose.runOnIdle { assertEquals(DisplayNameOptions.NAME, viewModel.displayNameOption.value) }
    }
}
