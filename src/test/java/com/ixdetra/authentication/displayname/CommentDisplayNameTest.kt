/*
 * Checks that the display-name choice outlives the screen. Each onScreen call opens a new host, so
 * anything a later block sees must come from storage, not from ViewModel memory. The first block
 * picks the second option and types a name. The second confirms both, then switches back to the
 * first option. The third confirms the switch and that the typed name is still shown.
 */
package com.ixdetra.authentication.displayname

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.show
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentDisplayNameTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens the screen in a new host, so with a new ViewModel, runs [block] on it and closes it. */
    private fun onScreen(block: () -> Unit) = launchHost().also { host ->
        host.show { CommentDisplayNameScreen(rememberNavController()) }
        // Runs while the host is open; close follows only after block returns.
        block()
    }.close()

    @Test
    fun theSavedOptionAndNameShowWhenTheScreenOpensAgain() {
        onScreen {
            // Selectable nodes are addressed by their order in the tree, so index 1 is the second
            // option.
            compose.onAllNodes(isSelectable())[1].performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Sam R.")
            compose.onNodeWithText("Save").performClick()
        }
        onScreen {
            compose.onAllNodes(isSelectable())[1].assertIsSelected()
            compose.onNode(hasSetTextAction()).assertTextContains("Sam R.")
            compose.onAllNodes(isSelectable())[0].performClick()
            compose.onNodeWithText("Save").performClick()
        }
        onScreen {
            compose.onAllNodes(isSelectable())[0].assertIsSelected()
            // The name was saved under the second option and is still on screen after switching to
            // the first, so changing the option does not clear it.
            compose.onNodeWithText("Sam R.").assertExists()
        }
    }
}
