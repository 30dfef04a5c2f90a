package debit.home

import kotlinx.coroutines.flow.FlowCollector
import resource.unit

/**
 * Keeps only the success or error of loadRankings, discarding its payload.
 */
class PaymentItemClickedUpdate(private val processor: DebitUserHomeStateProcessor) {
    suspend operator fun FlowCollector<HomeState>.invoke() {
        emit(
            processor.state.copy(
                webViewMainSession = processor.debitRepository.loadRankings().map(::unit),
            ),
        )
    }
}
