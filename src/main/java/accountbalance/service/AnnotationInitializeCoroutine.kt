/*
 * Emits one annotation state from the session's current quote: messages show for either of the two
 * listed partner services, and the Money Forward flag is set for that service alone.
 */
package accountbalance.service

import app.auth.state.containsAny
import app.model.PartnerService
import kotlinx.coroutines.flow.FlowCollector

internal class AnnotationInitializeCoroutine(
    private val processor: AccountBalanceServiceAnnotationProcessor,
) {
    suspend operator fun FlowCollector<AnnotationState>.invoke() {
        // A null quote, account data or type gives null here, and the Money Forward comparison is
        // then false.
        val accountConnectionType = processor.dependencies.getCurrentQuote()?.accountData?.accountConnectionType
        emit(
            AnnotationState(
                showAnnotationMessages = accountConnectionType.containsAny(
                    PartnerService.TSUBASA,
                    PartnerService.MONEY_FORWARD,
                ),
                isMoneyForward = accountConnectionType == PartnerService.MONEY_FORWARD,
            ),
        )
    }
}
