/*
 * Runs an event through the processor from the current state and stores every emitted state in
 * mutableState.
 */
package app.point

import jp.co.jaldevik.my.ui.point.top.logic.RealPointViewModel

internal suspend fun RealPointViewModel.handleEvent(event: PointTopEvent) {
    processor.process(
        state = this.state.value, actionFlow = this.eventChannel, event = event
    ).collect { this.mutableState.value = it }
}
