/*
 * Turns each entry of a payment history into a chart row, and exposes the history's bonus and skip
 * flags. Each row keeps the entry's index as its id, folds the payment type into two statuses, and
 * carries the effective charge as its amount. The row's own methods then give the month it opens
 * the report at and whether its amount is shown.
 */
package app.model

/**
 * One month of the payment history as the usage home charts it.
 *
 * @property date the payment date, or the closing date while none is set (yyyyMMdd)
 * @property needsConfirmation whether the amount is still to be confirmed
 * @property paymentDate the payment date, null or empty before it is set
 * @property closingMonth the closing month (yyyyMM), the month the payment report opens at
 */
data class PaymentHistoryDetail(
    val id: String,
    val status: Status,
    val date: String,
    val amount: Long,
    val needsConfirmation: Boolean,
    val paymentDate: String?,
    val closingMonth: String = "",
) {
    /**
     * Only two states: every payment type other than UNFIXED lands in FIXED.
     */
    enum class Status { FIXED, UNFIXED }

    /** The month (yyyyMM) of the row for the payment report: its closing month. */
    fun yearMonth(): String = closingMonth

    /** The amount is hidden while it is to be confirmed, and for an unfixed month during the closing. */
    fun isAmountHidden(isClosing: Boolean): Boolean =
        needsConfirmation || (isClosing && status == Status.UNFIXED)
}

/** The history's months: an unfixed month stays unfixed, the fixed, bonus and skip months count as fixed. */
val PaymentHistory.paymentHistoryDetails: List<PaymentHistoryDetail>
    get() = detailMenuList.map {
        // Example: an entry with needsConfirmation false and an UNFIXED type gives a row whose
        // amount is hidden only while isClosing is true; a FIXED one stays visible.
        PaymentHistoryDetail(
            id = it.targetIndex,
            status = if (it.paymentType == DetailMenuList2.PaymentType.UNFIXED) {
                PaymentHistoryDetail.Status.UNFIXED
            } else {
                PaymentHistoryDetail.Status.FIXED
            },
            date = it.paymentYmdOrClosingYmd,
            amount = it.effectiveChargeAmount,
            needsConfirmation = it.needsConfirmation(false),
            paymentDate = it.actualPaymentYmd,
            closingMonth = it.toYearMonth(),
        )
    }

/** Whether bonus payments can be used (the history's bonus flag). */
val PaymentHistory.hasBonusPayment: Boolean
    get() = bonusUsageEnableFlag

/** Whether skip payments can be used (the history's skip flag). */
val PaymentHistory.hasSkipPayment: Boolean
    get() = skipUsageEnableFlag
