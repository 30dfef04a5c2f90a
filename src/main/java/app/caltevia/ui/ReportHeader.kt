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
    val changedAmount = details.changedAmount
    // Without a changed amount the original payment data is shown
    val title = if (changedAmount == null) {
        val paymentAmount = details.paymentAmount
        paymentAmount.displayName ?: paymentAmount.name
    } else {
        // A changed amount without a changed name shows an empty title.
        details.changedName ?: ""
    }
    // A non-null changed amount takes precedence over the original payment amount.
    val amount = changedAmount ?: details.paymentAmount.amount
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
