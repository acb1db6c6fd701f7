/*
 * Shows a checklist whose items and completed count come from the view model as collected state,
 * and turns the view model's navigation events into NavController calls. Before leaving, the
 * completed count and list size are written as a pair into the previous back stack entry's saved
 * state, so the earlier screen can read progress. Results from the edit screen arrive as LiveData
 * on the current entry's saved state, and each delivered value reloads the checklist. Row toggles
 * go to the view model by item id.
 */
package com.ixdetra.checklist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.belririx.data.navigation.Screen
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.CheckListGrid
import com.belririx.design.gridMultiple

@Composable
fun CheckListScreen(
    navController: NavController,
    viewModel: CheckListViewModel = hiltViewModel()
) {
    val checkList by viewModel.checkList.collectAsState()
    val numberOfCompletedItems by viewModel.numberOfCompletedItems.collectAsState()

    // The constant key starts this collector once and keeps it across recompositions. The
    // delegated values are read when an event arrives, so the pair holds the latest count and
    // size.
    LaunchedEffect(key1 = "Navigation") {
        viewModel.navigation.collect {
            when (it) {
                // Edit navigates to the route carried by the event itself.
                CheckListNavigation.Edit -> navController.navigate(it.route)
                CheckListNavigation.Back -> {
                    navController
                        .previousBackStackEntry
                        ?.savedStateHandle
                        ?.set(
                            Screen.CheckList.navArgument,
                            Pair(numberOfCompletedItems, checkList.size)
                        )
                    // The result must be set before popping, while the target is still the
                    // previous entry. If there is no previous entry, the safe calls skip the
                    // write, but the pop still runs.
                    navController.popBackStack()
                }
            }
        }
    }

    // Always enabled, so system back is intercepted and takes the same write-then-pop path as the
    // Back event. For example, with 3 of 5 items done, the previous screen receives Pair(3, 5).
    BackHandler(true) {
        navController
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set(
                Screen.CheckList.navArgument,
                Pair(numberOfCompletedItems, checkList.size)
            )
        navController.popBackStack()
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is registered again only if the owner changes.
    // onDispose removes it, so observers don't pile up.
    DisposableEffect(lifecycleOwner) {
        // 1. Get the savedStateHandle
        val editResult = navController.currentBackStackEntry
            ?.savedStateHandle
            // 2. Get the LiveData
            ?.getLiveData<Boolean>(Screen.EditCheckList.navArgument)
        // 3. Observe the LiveData using a Lifecycle-aware observer
        val observer = Observer<Boolean> { isEditCheckListSaved ->
            viewModel.loadCheckList()
        }
        // The Boolean is ignored, so both true and false trigger a reload. LiveData delivers only
        // while the owner is at least started, and sends its current value when the owner becomes
        // active again.
        editResult?.observe(lifecycleOwner, observer)
        onDispose { editResult?.removeObserver(observer) }
    }

    // The toolbar back goes to the view model rather than popping here. This screen pops only in
    // the Back branch above or in the BackHandler.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                stringResource(R.string.check_list),
                viewModel::onBackClicked
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .then(Modifier.padding(2.gridMultiple())),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.daily_spiritual_maintenance_checklist_split),
                modifier = Modifier.padding(vertical = 2.gridMultiple()),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            Row(
                modifier = Modifier
                    .padding(top = 1.gridMultiple())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The format receives the completed count first, then the total item count.
                Text(
                    text = stringResource(
                        R.string.number_of_completed_boxes,
                        numberOfCompletedItems,
                        checkList.size
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                Text(
                    text = stringResource(R.string.edit),
                    modifier = Modifier.clickable {
                        // Edit is delegated to the view model. Navigation happens here only when
                        // an Edit event reaches the collector above.
                        viewModel.openEditCheckList()
                    },
                    color = MaterialTheme.colorScheme.onTertiary,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            LazyColumn(
                modifier = Modifier.padding(top = 1.gridMultiple())
            ) {
                items(checkList) { data ->
                    CheckListGrid(data.title, data.isCompleted) {
                        // The grid callback's new checked value is passed with the item's id, not
                        // its list position.
                        viewModel.checkItem(data.id, it)
                    }
                }
            }
        }
    }
}
