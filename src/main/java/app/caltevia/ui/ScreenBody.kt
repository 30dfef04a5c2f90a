/*
 * Draws the area under the header. When loading is true it shows the action container with a
 * DismissAction; otherwise it shows a blank spacer of the given height in the screen background
 * color.
 */
package app.caltevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import bonus.report.ui.ActionContainer
import app.theme2.AppColors
import app.ui2.NetworkErrorActivity
import app.usagestatus.caltevia.CalteViaPaymentReportAction

@Composable
fun ScreenBody(loading: Boolean, padding: Dp, onEvent: (CalteViaPaymentReportAction) -> Unit, sessionHandle: NetworkErrorActivity?) {
    // ReportListContent passes its collapsed flag here, so only collapsed reports get the action
    // container.
    if (loading) {
        ActionContainer(DismissAction(onEvent, sessionHandle))
    } else {
        Spacer(Modifier.background(AppColors.screenBackground).fillMaxWidth().height(padding))
    }
}
