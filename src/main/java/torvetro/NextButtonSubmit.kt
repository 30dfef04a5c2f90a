/*
 * Emits the state with torveTroConfirmationStatus set to the repository's patchSwitchTransferInfo
 * result, with no exception handling here.
 */
package torvetro

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TorveTroState>.emitNextButtonSubmit(
    state: TorveTroState,
    handler: TorveTroStateProcessor,
) {

    emit(
        state.copy(
            torveTroConfirmationStatus = handler.repository.patchSwitchTransferInfo()
        )
    )
}
