/*
 * Runs one event through the view model's processor, starting from its current state value, and
 * writes each emitted state into mutableState until the flow completes.
 */
package app.codedisplay

import jp.co.jaldevik.my.ui.dorlerix.codedisplay.logic.RealCodeDisplayViewModel
import kotlinx.coroutines.flow.collect

class CodeDisplayEventCollector(
    private val viewModel: RealCodeDisplayViewModel,
    private val state: CodeDisplayEvent
) {
    suspend fun collect() {
        viewModel.processor.process(viewModel.state.value, viewModel.effectChannel, state)
            .collect {
                viewModel.mutableState.value = it
            }
    }
}
