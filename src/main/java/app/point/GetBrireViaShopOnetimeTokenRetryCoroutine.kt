/*
 * Asks the account repository for a onetime token and emits one copy of the given state holding
 * the returned result.
 */
package app.point

import kotlinx.coroutines.flow.FlowCollector

internal class GetBrireViaShopOnetimeTokenRetryCoroutine(
    private val request: PointTopState,
    private val processor: PointProcessor,
) {

    suspend operator fun invoke(
        flow: FlowCollector<PointTopState>,
    ) {
        flow.emit(
            request.copy(
                onetimeToken = processor.accountRepository.getExternalSiteOnetimeToken(),
            )
        )
    }
}
