/*
 * Reorders the triple from ui.core.use so callers destructure the dispatch function second.
 */
package app.ui

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import ui.core.AuthStoreEvent
import ui.core.MviState
import ui.core.StateStore

/** [ui.core.use] with the dispatch function second: (state, dispatch, effects). */
@Composable
fun <STATE : MviState, EFFECT, EVENT : AuthStoreEvent> use(
    store: StateStore<STATE, EFFECT, EVENT>
): Triple<STATE, (EVENT) -> Unit, Flow<EFFECT>> {
    // Destructuring is by position, so this relies on ui.core.use returning state, effects and
    // dispatch in that order.
    val (state, effects, dispatch) = ui.core.use(store)
    return Triple(state, dispatch, effects)
}
