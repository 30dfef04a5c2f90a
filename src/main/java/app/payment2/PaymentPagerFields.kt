package app.payment2

import app.model.DetailMenuList2
import app.model.UsageDetailList2

/** The payment date of the month; null or empty while the month is not fixed. */
internal val DetailMenuList2.paymentDate: String?
    get() = actualPaymentYmd

/** The date the month's card shows: the payment date, else the closing date. */
internal val DetailMenuList2.date: String
    get() = paymentYmdOrClosingYmd

/** The amount the month's card shows. */
internal val DetailMenuList2.amount: Long
    get() = effectiveChargeAmount

/**
 * Whether the card shows a hyphen for the amount: the amount still needs confirming and the
 * login may not see the details behind it.
 */
internal fun DetailMenuList2.shouldHideAmount(confirmationRequired: Boolean): Boolean =
    isAmountHidden(confirmationRequired)

/** The payment method of a usage line as the usage rows show it. */
internal val UsageDetailList2.paymentMethod: String
    get() = paymentMethodName
