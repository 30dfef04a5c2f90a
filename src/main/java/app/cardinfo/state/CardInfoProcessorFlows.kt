/*
 * Provides two helpers for the card info state. One is a flow builder that wraps each emitted
 * state with start, error and completion hooks. The other is a copy helper for AppServiceData that
 * changes a single field and passes every other field through in constructor order.
 */
package app.cardinfo.state

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.AppServiceData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The card info processor's flow: [onStart] and [block] emit states; [onError] gets the first
 * failed resource of each emitted state; [onCompletion] runs when the flow ends, failed or not.
 */
internal fun flowWithCallbacks(
    onStart: suspend FlowCollector<CardInfoState>.() -> Unit = {},
    block: suspend FlowCollector<CardInfoState>.() -> Unit,
    onError: suspend (ServiceError) -> Unit = {},
    onCompletion: suspend () -> Unit = {},
): Flow<CardInfoState> = flow {
    try {
        onStart()
        flow(block).collect { state ->
            emit(state)
            // Only these three resources are checked, in this order, so a failure in cardInfo wins
            // over the others. onError runs after the state has already been emitted downstream.
            listOf(state.cardInfo, state.cardInquiryAuthMethod, state.externalSiteOnetimeToken)
                .filterIsInstance<Resource.Failure<*>>()
                .firstOrNull()
                ?.let { onError(it.error) }
        }
    } finally {
        // Because this sits in finally, it also runs when block throws or the collector stops
        // collecting early.
        onCompletion()
    }
}

/** A copy with another CMS badge sign (the class is no data class). */
internal fun AppServiceData.copy(cmsBadgeDisplaySign: Boolean?): AppServiceData = AppServiceData(
    frameNo, offerServiceIdList, detailBadgeDisplayTargetClosingYm, cmsBadgeDisplaySign,
    paymentMethodChangeDisplaySign, switchOperationLimitDate, hasNewNotification,
)
