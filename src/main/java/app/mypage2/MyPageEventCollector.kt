/*
 * Runs one MyPageAction through the view model's state processor and writes each resulting state
 * back into the view model. The processor starts from the state current at call time and also gets
 * the event channel, and collect suspends until the returned flow completes.
 */
package app.mypage2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import jp.co.jaldevik.my.ui.mypage.mypage.logic.RealMyPageViewModel

internal object MyPageEventCollector {
    public suspend fun collect(viewModel: RealMyPageViewModel, event: MyPageAction) {
        val currentState = viewModel.state.value
        val processor = viewModel.stateProcessor
        val eventChannel = viewModel.eventChannel
        val flow: Flow<MyPageState> = processor.process(currentState, eventChannel, event)
        val collector: FlowCollector<MyPageState> = MyPageStateSetter(viewModel)
        flow.collect(collector)
    }

    // Publishes every emitted state to the view model.
    internal class MyPageStateSetter(viewModel: RealMyPageViewModel) : FlowCollector<MyPageState> {
        private final val viewModel: RealMyPageViewModel
        init {
            this.viewModel = viewModel
        }


        public override suspend fun emit(value: MyPageState) {
            // Each emission overwrites the previous value, so the last state emitted is the one
            // left in place.
            this.viewModel.mutableState.value = value
        }
    }
}
