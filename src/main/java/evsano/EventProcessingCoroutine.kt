/*
 * Passes one event and the current state value to stateEffectProcessor, then suspends until the
 * returned flow completes.
 */
package evsano

import jp.co.jaldevik.my.ui.dorlerix.introduction.evsano.logic.RealEvsaNoViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * イベントを Processor に渡し、返された状態を ViewModel の状態に反映する
 */
internal suspend fun RealEvsaNoViewModel.eventProcessing(
    event: Event,
) {
    stateEffectProcessor.process(
        state = state.value,
        actions = mutableEffects,
        event = event
    ).collect(
        object : FlowCollector<State> {
            override suspend fun emit(value: State) {
                // Later emissions overwrite earlier ones, so the last emitted state is the one
                // that remains.
                mutableState.value = value
            }
        }
    )
}
