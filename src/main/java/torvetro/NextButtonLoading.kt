/*
 * Emits the state with torveTroConfirmationStatus set to Empty while the next-button request is
 * pending.
 */
package torvetro

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TorveTroState>.emitNextButtonLoading(
    state: TorveTroState,
) {
    emit(
        state.copy(
            torveTroConfirmationStatus = Resource.Empty
        )
    )
}
