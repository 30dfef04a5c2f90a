/*
 * Renders the loaded payment detail as a column: a bold shop name, then label/value rows, each
 * with a divider under it. The state is collected from the payment details view model, and the
 * screen draws nothing until that state is Loaded. Missing dates and amounts fall back to the
 * hyphen string.
 */
package app.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.state.formatDateForSeparator
import app.model.formatAmount
import app.paymentdetails.PaymentDetailsState
import app.paymentdetails.currentPaymentDetailsViewModelFactory
import app.theme2.AppColors
import jp.co.jaldevik.my.R

/**
 * One usage line of a statement, as the payment details store holds it: the shop, then the usage
 * date, amount, payment method, this time's billed amount and the remarks. Nothing is shown while
 * the line loads or when none was given.
 */
@Composable
fun UsageDetailScreen() {
    val state = currentPaymentDetailsViewModelFactory().state.collectAsState().value
    // Any other state returns before any layout is emitted, so the screen stays empty until a
    // later state brings details.
    val details = (state as? PaymentDetailsState.Loaded)?.details ?: return
    // This is read once and reused as the fallback for the date and both amounts.
    val hyphen = stringResource(R.string.hyphen)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white)
            .padding(24.dp)
            .testTag("usage_detail_screen"),
    ) {
        Text(text = details.franchiseName, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppColors.charcoal)
        Spacer(modifier = Modifier.padding(8.dp))
        // When formatDateForSeparator gives null, the row shows the hyphen.
        DetailRow(stringResource(R.string.usageDetailDate), formatDateForSeparator(details.usageListDate) ?: hyphen)
        DetailRow(stringResource(R.string.usageDetailAmount), details.usageAmount.formatAmount(hyphen))
        // The payment method name is shown as given, with no hyphen fallback.
        DetailRow(stringResource(R.string.usageDetailPaymentMethod), details.paymentMethodName)
        DetailRow(stringResource(R.string.usageDetailPaymentAmount), details.paymentAmount.formatAmount(hyphen))
        // A null list adds no rows, and each description gets its own row with an empty label.
        details.descriptionList?.forEach { DetailRow("", it.description) }
        // An empty remark adds no row.
        if (details.remark.isNotEmpty()) DetailRow("", details.remark)
    }
}

/**
 * Puts the label at the start and the value at the end, pushed apart by a weighted spacer, with a
 * divider below the row.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Text(text = label, color = AppColors.dimGray, fontSize = 14.sp)
        Spacer(modifier = Modifier.weight(1f))
        Text(text = value, color = AppColors.charcoal, fontSize = 14.sp)
    }
    Divider(color = AppColors.whisperGray)
}
