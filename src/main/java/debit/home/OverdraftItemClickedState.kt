/*
 * Emits the processor state with webViewMainSession reset to Resource.Empty, all other fields
 * copied unchanged.
 */
package debit.home

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

class OverdraftItemClickedState(private val processor: DebitUserHomeStateProcessor) {
    suspend operator fun FlowCollector<HomeState>.invoke() {
        emit(processor.state.copy(webViewMainSession = Resource.Empty))
    }
}
