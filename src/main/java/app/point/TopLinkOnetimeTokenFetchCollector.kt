/*
 * Emits the request state with its one-time token set to the repository's external-site one-time
 * token result.
 */
package app.point

import kotlinx.coroutines.flow.FlowCollector

suspend fun topLinkOnetimeTokenFetchCollector(
    collector: FlowCollector<PointTopState>,
    request: PointTopState,
    owner: PointProcessor,
) {
    collector.emit(request.copy(onetimeToken = owner.accountRepository.getExternalSiteOnetimeToken()))
}
