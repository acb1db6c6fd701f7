/*
 * Shows a scrollable menu of fixed entries and decides, from each entry's direction type, what a
 * tap does. Each row resolves its URL and context while composing. On click it opens the browser,
 * passes the entry's navId or route to a caller-supplied callback, or launches a store intent with
 * a browser fallback. The caller owns navigation; this screen only reports which destination was
 * chosen.
 */
package com.ixdetra.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.core.utils.BrowserUtils
import com.belririx.data.navigation.DirectionType
import com.belririx.data.navigation.MenuDirection

/**
 * List order is display order; rows appear top to bottom exactly as listed here.
 */
internal val menuItemList = listOf(
    MenuItem.DailyQuotes,
    MenuItem.PrintSubscriptions,
    MenuItem.SobrietyCard,
    MenuItem.GetInvolved,
    MenuItem.Events,
    MenuItem.RepResources,
    MenuItem.CarryMessage,
    MenuItem.SubmitStory,
    MenuItem.AudioProject,
    MenuItem.ImportantUpdates,
    MenuItem.MeetingGuide,
    MenuItem.IxdeTraWebsite,
    MenuItem.IxdeTraYoutube,
)

/**
 * navigateToMenuDetails receives an entry's navId for WEB_VIEW entries, and navigateToScreen
 * receives a route for SCREEN entries.
 */
@Composable
fun MenuScreen(
    navigateToMenuDetails: (Int) -> Unit,
    navigateToScreen: (String) -> Unit
) {
    Scaffold(
        topBar = ComposableSingletonsMenuScreen.lambda1
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items(items = menuItemList) {
                    // LocalContext and stringResource can only be read during composition, not
                    // inside the click lambda, so both are captured here. The URL is therefore
                    // resolved for every row, even rows whose tap never uses it.
                    val context = LocalContext.current
                    // Entries with no urlRes fall back to the shared default web URL rather than
                    // failing resource lookup.
                    val url = stringResource(
                        it.menuDirection.urlRes ?: com.belririx.data.R.string.web_default_url
                    )
                    MenuListItem(it) {
                        when (it.menuDirection.type) {
                            DirectionType.BROWSER -> {
                                BrowserUtils.openInBrowser(
                                    context = context,
                                    url = url
                                )
                            }
                            DirectionType.WEB_VIEW -> {
                                // The menu does not load the page itself; the caller maps navId to
                                // the detail destination.
                                navigateToMenuDetails.invoke(it.navId)
                            }
                            DirectionType.PLAY_STORE -> {
                                // ActivityNotFoundException means no app can handle the store
                                // link, so the catch retries with the browser form of the same
                                // url.
                                try {
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(MenuDirection.AudioProject.getPlayStoreAppLink(url))
                                        )
                                    )
                                }catch (e : ActivityNotFoundException) {
                                    // No Play Store app available: open the store page in the browser instead
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(MenuDirection.AudioProject.getPlayStoreBrowserLink(url))
                                        )
                                    )
                                }
                            }
                            // A SCREEN entry whose route is null makes the tap do nothing.
                            DirectionType.SCREEN -> {
                                val directionRoute = it.menuDirection.route
                                if (directionRoute != null)
                                    navigateToScreen.invoke(directionRoute)

                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * No-op callbacks let the preview render the list without any navigation wiring.
 */
@Preview
@Composable
fun MenuScreenPreview() {
    MenuScreen(
        navigateToMenuDetails = {

        },
        navigateToScreen = {}
    )
}
