/*
 * Adds blank full-width space at the top of the payment list, sized as height minus both insets;
 * the list defaults of 32, 0 and 4 give 28dp.
 */
package bonus.report.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaymentReportHeaderSpacer(height: Float, topInset: Float, bottomInset: Float) {
    Spacer(
        Modifier.fillMaxWidth().height((height - topInset - bottomInset).dp)
    )
}
