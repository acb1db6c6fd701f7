package com.belririx.core.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/**
 * Runs each callback whenever the current lifecycle owner (in a navigation destination, its back
 * stack entry) reaches that event. Joining a lifecycle that is already resumed replays create,
 * start and resume in that order.
 */
@Composable
fun IxdeTraLifecycleObserver(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
) {
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE, onEvent = onCreate)
    LifecycleEventEffect(Lifecycle.Event.ON_START, onEvent = onStart)
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = onResume)
}
