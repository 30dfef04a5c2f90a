/*
 * Emits the current home state with updateSafetySetting reset to Resource.Empty, clearing a
 * previous net shopping update result.
 */
package app.credit.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

class SwitchNetShoppingRestrictionCollector(private val processor: CreditUserHomeStateProcessor) {

    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        collector.emit(processor.state.copy(
            updateSafetySetting = Resource.Empty,
        ))
    }
}
