/*
 * Draws each day of ymdList as a pill in a horizontally scrolling row, with the selected pill
 * white on navy and the others the reverse. The caller owns the selection. A tap only reports its
 * day through onSelectYmd, and the marking changes once the caller passes the new selectedYmd back
 * in.
 */
package usagereport

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth.state.DateSeparator
import app.auth.state.formatDateForSeparator
import app.theme2.AppColors

/**
 * The days of the latest usage report as tabs drawn at [alpha]; the tab of [selectedYmd] (without
 * one, the last day) is marked, and a tap on a tab selects its day through [onSelectYmd].
 */
@Composable
fun UsageMonthTabs(
    ymdList: List<String>,
    selectedYmd: String?,
    alpha: Float,
    onSelectYmd: (String) -> Unit,
) {
    // When selectedYmd is null the last day is marked. A value missing from the list marks no tab,
    // and an empty list gives no tabs at all.
    val shown = selectedYmd ?: ymdList.lastOrNull()
    Row(
        modifier = Modifier
            .alpha(alpha)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
            .testTag("latest_usage_report_tabs"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each tab's test tag is named by its index, not its date, so tags follow list position.
        ymdList.forEachIndexed { index, ymd ->
            val selected = ymd == shown
            // When formatting yields null, the raw ymd is shown. clip comes before background so
            // the fill is rounded, and clickable comes before padding so the padded area takes
            // taps too.
            Text(
                text = formatDateForSeparator(ymd, DateSeparator.JAPANESE) ?: ymd,
                color = if (selected) AppColors.white else AppColors.navyBlue,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (selected) AppColors.navyBlue else AppColors.white)
                    .clickable { onSelectYmd(ymd) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .testTag("latest_usage_report_tab_$index"),
            )
        }
    }
}
