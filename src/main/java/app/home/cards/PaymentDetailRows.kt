package app.home.cards

import androidx.compose.runtime.Composable
import app.model.DetailMenuList2

/**
 * The payment date of a row, year and month first ("yyyyMMdd" or "yyyyMM").
 */
fun DetailMenuList2.paymentDate(): String = paymentYmdOrClosingYmd

/**
 * The billing month of a row ("yyyyMM"), which the monthly report opens at.
 */
fun DetailMenuList2.paymentMonth(): String = toYearMonth()

/**
 * The amount of a row: the charge, or 0 when there is no usage behind it.
 */
fun DetailMenuList2.amount(): Long = effectiveChargeAmount

/**
 * Whether a row shows a hyphen instead of its amount: the amount still needs confirming and the
 * details behind it may not be shown.
 */
fun DetailMenuList2.isAmountHidden(showDetail: Boolean): Boolean = !showDetail && needsConfirmation(false)

/**
 * [PaymentDetails] as the loan home calls it: the first row shows the detail menu, and a tap
 * goes to [onItemClick].
 */
@JvmName("PaymentDetailsWithMenu")
@Composable
fun PaymentDetails(
    showDetailMenu: Boolean,
    showBadge: Boolean,
    showDivider: Boolean,
    index: Int,
    item: DetailMenuList2,
    onItemClick: () -> Unit,
) = PaymentDetails(
    isFirst = showDetailMenu,
    hasNext = showBadge,
    showDivider = showDivider,
    index = index,
    currentPaymentInfo = item,
    onPaymentListItemClicked = { onItemClick() },
)
