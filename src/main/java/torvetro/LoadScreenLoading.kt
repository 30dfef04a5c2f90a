/*
 * Emits the state with loginGuideData reset to Empty, marking the screen load as pending.
 */
package torvetro

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TorveTroState>.emitLoadScreenLoading(
    state: TorveTroState,
) {
    emit(
        state.copy(
            loginGuideData = Resource.Empty
        )
    )
}
