/*
 * Emits a state whose sending status is the result of recording that the usage-terms agreement
 * notice was read.
 */
package app.terms.logic

import app.model.NoticeBadge
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TermsState>.agreeTappedSaveAgreement(
    state: TermsState,
    processor: TermsStateProcessor
) = emit(
    state.copy(
        readInfoSendingStatus =
        processor.policyRepository.updateReadInformation(
            coupon = NoticeBadge.USAGE_TERMS_AGREEMENT
        )
    )
)
