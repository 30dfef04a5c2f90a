/*
 * Writes each state emitted by event processing into the view model's state, replacing the
 * previous one.
 */
package jp.co.jaldevik.my.ui.startup.walkthrough.logic

import kotlinx.coroutines.flow.FlowCollector
import walkthrough.WalkThroughState

class StateCollector(
    private val model: RealWalkThroughViewModel
) : FlowCollector<WalkThroughState> {

    override suspend fun emit(value: WalkThroughState) {
        model.mutableState.value = value
    }
}
