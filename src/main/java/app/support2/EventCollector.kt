/*
 * Runs an event through the view model's processor and stores each emitted state.
 */
package app.support2

import jp.co.jaldevik.my.ui.other.support.logic.RealSupportDeskViewModel

internal suspend fun RealSupportDeskViewModel.collectEvent(event: SupportDeskEvent) {
    stateProcessor.process(state.value, effectChannel, event).collect {
        mutableState.value = it
    }
}
