/*
 * Passes the title, details and amount on to CalteViaReportItem, and unwraps the alpha state to
 * its current float value.
 */
package app.caltevia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import bonus.report.ui.CalteViaReportItem
import app.model.CalteViaDetails

@Composable
fun SummaryContent(title: String, details: CalteViaDetails, amount: Long?, progress: MutableState<Float>) {
    CalteViaReportItem(title, details, amount, readFloat(progress))
}
