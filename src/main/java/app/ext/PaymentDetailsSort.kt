/*
 * Returns a copy of a payment statement with only its usage lines re-sorted; every other field is
 * passed through to a new PaymentDetails unchanged.
 */
package app.ext

import app.auth.state.EndTimeKey
import app.auth.state.Measurements
import app.auth.state.NegatedEndTimeKey
import app.auth.state.SortKeys
import app.auth.state.SortKeys2
import app.model.PaymentDetails

/**
 * The statement with its usage lines in [sortOrder]: by date (the usage month's format order, then
 * the date, then the line) or by amount, ties keeping the date order.
 */
fun PaymentDetails?.applySortOrder(sortOrder: SortKeys2): PaymentDetails? {
    if (this == null) return null
    val keys: Array<(Measurements) -> Comparable<*>> = when (sortOrder) {
        SortKeys2.DATE_DESC -> SortKeys.primarySortKeys
        SortKeys2.DATE_ASC -> SortKeys.secondarySortKeys
        // compareBy checks the keys left to right, so the key put first decides and the primary
        // keys break ties; a null usageDetailList stays null.
        SortKeys2.AMOUNT_DESC -> arrayOf(NegatedEndTimeKey, *SortKeys.primarySortKeys)
        SortKeys2.AMOUNT_ASC -> arrayOf(EndTimeKey, *SortKeys.primarySortKeys)
    }
    return PaymentDetails(
        dataSource, targetIndex, holderCardList, cardData, paymentAmountData, headList, totalLineNo,
        usageDetailList?.sortedWith(compareBy(*keys)), newUsageAmountTotal, paymentMethodChangeEnableFlag,
        pdfDownloadEnableFlag, csvDownloadEnableFlag,
    )
}
