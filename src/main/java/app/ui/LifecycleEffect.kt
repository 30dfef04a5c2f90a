package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sets up a LifecycleEventObserver.
 * [onEvent] is called for every lifecycle event of the current lifecycle owner.
 */
@Composable
fun LifecycleEventEffect(
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Safely update the current lambdas when a new one is provided
    val currentOnEvent = rememberUpdatedState(onEvent)
    // If `lifecycleOwner` changes, dispose and reset the effect
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner, so a new owner disposes the old observer and registers on the new
    // lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        // Reads the latest callback at event time, so a recomposition with a new lambda needs no
        // re-registration.
        val observer = LifecycleEventObserver { owner, event -> currentOnEvent.value(owner, event) }
        lifecycle.addObserver(observer)
        // Removes the observer from this lifecycle when the effect leaves composition or the owner
        // changes.
        onDispose { lifecycle.removeObserver(observer) }
    }
}
