/*
 * Draws the top app bar with a back button, titled by report type.
 */
package app.caltevia.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import jp.co.jaldevik.my.R
import app.ui.CommonAppBar
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType

@Composable
fun ScreenTitle(screenType: ReportType, onBack: () -> Unit) {
    // The when expression covers both ReportType values, so each type maps to its own string
    // resource without an else branch.
    val title = when (screenType) {
        ReportType.BONUS -> stringResource(R.string.bonusPaymentUsageScreenTitle)
        ReportType.SKIP -> stringResource(R.string.skipPaymentUsageScreenTitle)
    }
    // Fixed at 90 dp, with zIndex 10 so that it draws over lower-indexed siblings.
    CommonAppBar(
        modifier = Modifier.height(90.dp).zIndex(10.0f),
        title = title,
        showBackButton = true,
        onBackClick = onBack,
    )
}
