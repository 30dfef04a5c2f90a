/*
 * Runs the view model's state processor for one event, passing the current state and the effect
 * channel, and writes every state the resulting flow emits back into the view model through
 * EventStateCollector.
 */
package googlepay.settings

import jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic.RealMainCardSetCompleteViewModel

internal class EventCollectionJob(
    private val viewModel: RealMainCardSetCompleteViewModel,
    private val state: SettingCheckLinkState
) {
    /**
     * Suspends until the processor's flow completes.
     */
    suspend operator fun invoke() {
        viewModel.stateProcessor.process(
            state = viewModel.state.value,
            actionFlow = viewModel.effectChannel,
            event = state
        )
            .collect(collector = EventStateCollector(viewModel = viewModel))
    }
}
