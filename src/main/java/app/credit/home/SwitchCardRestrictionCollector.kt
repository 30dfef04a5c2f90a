/*
 * Emits the current home state with updateSafetySetting reset to Resource.Empty, clearing any
 * earlier update result.
 */
package app.credit.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

class SwitchCardRestrictionCollector(private val processor: CreditUserHomeStateProcessor) {

    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        collector.emit(processor.state.copy(
            updateSafetySetting = Resource.Empty,
        ))
    }
}
