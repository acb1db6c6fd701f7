/*
 * Drives EditCheckListViewModel directly against its injected repository. Writes finish
 * asynchronously, so storage is polled after each call. The test toggles visibility, adds an item,
 * and deletes two. A user-added item is removed from storage outright, while seeded item a is only
 * flagged deleted.
 */
package com.ixdetra.checklist

import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import com.ixdetra.home.hiltHost
import com.ixdetra.app.testing.injected
import com.ixdetra.app.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditCheckListViewModelTest {

    @Test
    fun `items are shown, hidden, added and deleted, default ones only flagged`() {
        val model = hiltHost().viewModel<EditCheckListViewModel>()
        val repository = model.injected<CheckListRepository>("checkListRepository")
        runBlocking {
            repository.insert(
                listOf(
                    CheckListData("a", title = "Pray", isVisible = true),
                    CheckListData("b", title = "Read", isVisible = false),
                )
            )
        }
        fun stored() = runBlocking { repository.getCheckList() }!!.associateBy { it.title }
        waitFor { model.visibleCheckListItems.value.size == 1 }

        // The flag passed is the item's current state and the call flips it, so a becomes hidden
        // and b visible.
        model.changeItemVisibilityState("a", isVisible = true)
        model.changeItemVisibilityState("b", isVisible = false)
        waitFor { stored()["Pray"]?.isVisible == false && stored()["Read"]?.isVisible == true }

        model.updateNewItemValue("walk the dog")
        model.addCheckListItem()
        // The title is stored with its first letter capitalised, "walk the dog" becoming "Walk the
        // dog", and the input field is cleared.
        waitFor { stored().containsKey("Walk the dog") && model.newItemValue.value == "" }
        val added = stored().getValue("Walk the dog")
        // A new item starts hidden and is not a default.
        assertEquals(false to false, added.isVisible to added.isDefault)

        // The hidden list now holds a and the new item.
        waitFor { model.invisibleCheckListItems.value.size == 2 }
        model.removeCheckListItem(added.id)
        waitFor { !stored().containsKey("Walk the dog") && model.invisibleCheckListItems.value.size == 1 }
        model.removeCheckListItem("a")
        // Unlike the added item, a stays in storage and only gets the deleted flag.
        waitFor { stored()["Pray"]?.isDeleted == true }
        // With a deleted nothing is left hidden, and the reset-to-defaults option becomes visible.
        waitFor { model.invisibleCheckListItems.value.isEmpty() && model.resetDefaultsVisibility.value }
    }
}
