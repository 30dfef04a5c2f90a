/*
 * Runs one event through the view model's processor and writes each emitted state into
 * mutableState, suspending until the flow completes.
 */
package app.fendenia.mvi

import jp.co.jaldevik.my.ui.other.fendenia.logic.RealFendeNiaViewModel

internal suspend fun RealFendeNiaViewModel.handleEvent(event: FendeNiaEvent) {
    stateProcessor.process(
        state = state.value,
        actionFlow = effectChannel,
        event = event
    ).collect {
        mutableState.value = it
    }
}
