/*
 * Processes one event from the current state, writing each emitted state back into the model.
 */
package zenrovan

import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.RealZenroVanChangeViewModel

suspend fun viewModelEventCollector(model: RealZenroVanChangeViewModel, event: ContentChangeEvent) {
    model.stateProcessor.process(model.state.value, model.eventChannel, event).collect(ViewModelStateCollector(model))
}
