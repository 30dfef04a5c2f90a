/*
 * Adapts a store for composables, recomposing the caller whenever the store's state changes.
 */
package ui.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.Flow

/**
 * Reads a store in a composable: its current state, its effects and a function that sends an
 * event to it.
 */
@Composable
fun <STATE : MviState, EFFECT, EVENT : AuthStoreEvent> use(
    store: StateStore<STATE, EFFECT, EVENT>
): Triple<STATE, Flow<EFFECT>, (EVENT) -> Unit> {
    val state by store.state.collectAsState()
    // The lambda forwards each event to sendEvent; effects are the store's own flow and are not
    // collected here.
    val dispatch: (EVENT) -> Unit = { event -> store.sendEvent(event) }
    return Triple(state, store.effects(), dispatch)
}
