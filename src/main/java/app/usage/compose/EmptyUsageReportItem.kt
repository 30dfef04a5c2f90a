/*
 * Renders a two-line note in small forest-coloured text. The note is indented 24.dp on each side,
 * and its top gap depends on whether the usage list has entries.
 */
package app.usage.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.LastUsageDetailList2
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun EmptyUsageReportItem(usages: List<LastUsageDetailList2>) {
    // An empty list gets an 8.dp top gap and a non-empty list gets 16.dp, so the note sits closer
    // to what is above it when no rows are drawn.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .padding(top = if (usages.isEmpty()) 8.dp else 16.dp)
    ) {
        Text(
            text = stringResource(R.string.kome),
            style = IconSize.SIZE_12.copy(color = AppColors.forest)
        )
        Text(
            text = stringResource(R.string.latestUsageReportDoseNotExist),
            style = IconSize.SIZE_12.copy(color = AppColors.forest)
        )
    }
}
