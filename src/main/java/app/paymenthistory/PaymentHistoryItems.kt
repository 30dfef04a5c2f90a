/*
 * Gives a payment history month entry its display title and report key, and draws one tappable row
 * of title and amount. The title falls back to an empty string when the date can't be formatted.
 * The row's background, click area and padding are layered so the whole rounded card responds to a
 * tap.
 */
package app.paymenthistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.state.formatDateForSeparator
import app.model.DetailMenuList2
import app.theme2.AppColors

/** Font sizes of the payment history sheet. */
internal object TextFontSize {
    /**
     * Only one size is defined here, 18 sp.
     */
    val FontSize18 = 18.sp
}

/** A month's row title: its payment date (or closing date while unfixed), e.g. "2024年6月10日". */
internal fun DetailMenuList2.title(): String = formatDateForSeparator(paymentYmdOrClosingYmd) ?: ""

/** The month (yyyyMM) the payment report opens when the row is chosen. */
internal fun DetailMenuList2.reportKey(): String = toYearMonth()

/** One month of the payment history: its title and amount; a tap chooses it. */
@Composable
internal fun PaymentHistoryListItem(
    modifier: Modifier = Modifier,
    title: String,
    amount: String,
    onClick: () -> Unit,
) {
    // Background and clickable come before padding, so the 16 by 20 dp padding lies inside the
    // white rounded card and inside the tap area. The weighted spacer pushes the amount to the
    // end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = AppColors.charcoal, fontSize = 16.sp)
        Spacer(modifier = Modifier.weight(1f))
        Text(text = amount, color = AppColors.charcoal, fontSize = 16.sp)
    }
}
