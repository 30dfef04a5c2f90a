/*
 * Filters payment lines by card and by domestic or foreign place, and sums their amounts. Each
 * filter step lets every line through when its rule is unspecified.
 */
package payment.report.logic

import app.auth.state.containsAny
import app.model.RegionScope
import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier
import app.model.SequenceId
import app.model.UsageDetailList2

/**
 * 支払い情報をカードIDと国内/海外指定に応じてフィルタリングする
 * 「unspecified」(カードが指定されなかった場合) の場合は、カードIDでは絞り込まない。
 */
fun filterPayments(
    payments: List<UsageDetailList2>?,
    filteringRules: PaymentReportFiltering,
): List<UsageDetailList2>? {
    // Null input yields null rather than an empty list, and totalAmount also maps null to null.
    if (payments == null) {
        return null
    }
    return payments
        .filter {
            // Lines whose headSeq is 6 are dropped before the card or place rules apply.
            it.headSeq != 6
        }
        .filter { usgList ->
            when(val cardFilter = filteringRules.cardFilter) {
                SequenceId.Unspecified -> true
                is SequenceId.Specific -> usgList.holderCardSeq == cardFilter.sequence
            }
        }
        .filter { usgList ->
            when(val place = filteringRules.placeFilter) {
                PlaceSpecifier.AnyPlace -> true
                is PlaceSpecifier.SpecificPlace -> {
                    when(place.place) {
                        // Domestic accepts DOMESTIC or ALL through containsAny, while foreign
                        // accepts only FOREIGN, so ALL lines appear under domestic but not under
                        // foreign.
                        PlaceSpecifier.PlaceType.National -> usgList.domesticForeignDivision.containsAny(RegionScope.DOMESTIC, RegionScope.ALL)
                        PlaceSpecifier.PlaceType.InterNational -> usgList.domesticForeignDivision == RegionScope.FOREIGN
                    }
                }
            }
        }
}

/**
 * 全支払い明細の合計を計算する
 */
fun totalAmount(payments: List<UsageDetailList2>?): Long? {
    return when {
        // Sums when at least one amount is present and counts null amounts as 0, so [100, null]
        // gives 100. An all-null, non-empty list gives null, and an empty list gives 0.
        payments?.any { it.paymentAmount != null } == true -> payments.sumOf { it.paymentAmount ?: 0L }
        payments?.isEmpty() == true -> 0L
        else -> null
    }
}
