package cc

import app.model.PaymentHistory

/**
 * Maps a payment month to the payment report's page.
 */
object StateMapper {

    /** The page (index in the detail menu list) of [targetDate] (yyyyMM), or [default] when no month matches. */
    fun toTargetPage(paymentHistory: PaymentHistory?, targetDate: String, default: Int): Int =
        paymentHistory?.detailMenuList?.indexOfFirst { it.toYearMonth() == targetDate }?.takeIf { it >= 0 } ?: default
}
