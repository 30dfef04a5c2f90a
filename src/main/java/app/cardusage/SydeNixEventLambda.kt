/*
 * Binds one UiEvent to a view model so it can be run later as a suspend call. The processor reads
 * the view model's current state when the call is invoked, not when this object is built.
 */
package app.cardusage

import jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange.logic.RealSydeNixContentChangeViewModel
import kotlinx.coroutines.CoroutineScope

internal class SydeNixEventLambda(
    private val viewModel: RealSydeNixContentChangeViewModel,
    private val event: UiEvent,
) {
    // Runs the event through the processor and publishes every resulting state.
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The call suspends until the processor's flow completes. Its states are published in
        // emission order, so the last one emitted remains.
        viewModel.stateProcessor
            .process(viewModel.state.value, viewModel.eventChannel, event)
            .collect { viewModel.mutableState.value = it }
    }
}
