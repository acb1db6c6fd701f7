/*
 * Shows the store screen in a launched host and checks that its web view state points at the store
 * URL resource, then feeds a mailto URL to the custom web client and expects an ACTION_SEND intent
 * addressed to that mail address.
 */
package com.ixdetra.store

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.hilt.navigation.compose.hiltViewModel
import com.belririx.data.R as DataR
import com.ixdetra.app.testing.waitFor
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.show
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheStorePageAndSendsMailtoLinksToEmail() {
        lateinit var store: StoreViewModel
        val scenario = launchHost()
        scenario.show { StoreScreen(hiltViewModel<StoreViewModel>().also { store = it }) }
        compose.waitForIdle()
        assertEquals(DataR.string.web_store_url, store.webViewState.urlRes)

        // Only the URL matters here; the view and favicon are passed as null.
        compose.runOnIdle { store.customWebClient.onPageStarted(null, "mailto:store@example.com", null) }
        var intent: Intent? = null
        // The started intent is polled inside onActivity until one appears.
        waitFor { scenario.onActivity { intent = shadowOf(it).nextStartedActivity }; intent != null }
        assertEquals(Intent.ACTION_SEND, intent!!.action)
        assertEquals(listOf("store@example.com"), intent!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
