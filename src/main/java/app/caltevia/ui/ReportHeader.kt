package app.caltevia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.model.CalteViaDetails
import app.theme2.AppColors
import app.ui.component.CollapsingHeader

@Composable
fun ReportHeader(collapsed: Boolean, details: CalteViaDetails, height: Dp, alpha: MutableState<Float>) {
    // The collapsed layout gets its own header background.
    val backgroundColor = if (collapsed) AppColors.bonusHeaderBackground else AppColors.screenBackground
    val changedAmount = details.skipMonthlyTotal
    // Without a month's total (a bonus report) the payment data of the report is shown
    val title = if (changedAmount == null) {
        val paymentAmount = details.paymentAmountData
        paymentAmount.transferYmd ?: paymentAmount.closingYmd
    } else {
        // A month's total without its month shows an empty title.
        details.paymentYm ?: ""
    }
    // A non-null month's total takes precedence over the payment amount of the report.
    val amount = changedAmount ?: details.paymentAmountData.transferAmount
    CollapsingHeader(
        modifier = Modifier,
        leading = {},
        height = height,
        backgroundColor = backgroundColor,
        alpha = readFloat(alpha),
    ) {
        SummaryContent(title, details, amount, alpha)
    }
}
