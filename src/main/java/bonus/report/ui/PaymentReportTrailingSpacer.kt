/*
 * Adds blank full-width space after the last payment row, sized as height minus inset; the list
 * defaults of 40 and 4 give 36dp.
 */
package bonus.report.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaymentReportTrailingSpacer(height: Float, inset: Float) {
    Spacer(Modifier.fillMaxWidth().height((height - inset).dp))
}
