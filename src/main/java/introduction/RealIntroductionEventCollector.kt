/*
 * Runs one event through the view model's processor and writes every emitted state into its
 * mutable state.
 */
package introduction

import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.RealIntroductionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun CoroutineScope.RealIntroductionEventCollector(
    store: RealIntroductionViewModel,
    event: IntroductionEvent
) {
    // process receives the state snapshot taken at call time, not states emitted later.
    store
        .stateEffectProcessor
        .process(
            store.state.value,
            store.mutableEffects,
            event
        )
        .collect(
            object : FlowCollector<IntroductionState> {
                override suspend fun emit(state: IntroductionState) = { store.mutableState.value = state }()
            }
        )
}
