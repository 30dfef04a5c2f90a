/*
 * Flow collector that writes each emitted state straight into the model's mutable state, so the
 * latest emission replaces the one before it.
 */
package zenrovan

import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.RealZenroVanChangeViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewModelStateCollector(
    private val model: RealZenroVanChangeViewModel,
) : FlowCollector<ContentChangeState> {
    override suspend fun emit(value: ContentChangeState) {
        model.mutableState.value = value
    }
}
