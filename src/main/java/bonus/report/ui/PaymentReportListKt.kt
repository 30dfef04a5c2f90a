/*
 * Shows a scrollable list of payment rows between two spacers. The outer Box takes the caller's
 * modifier, and the LazyColumn fills its width, sits above the navigation bar and leaves 90dp free
 * at the bottom. Row taps and info actions pass straight through to each PaymentReportCellItems.
 */
package bonus.report.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.model.UsageDetailList2
import com.google.accompanist.insets.navigationBarsPadding

@Composable
fun PaymentReportList(
    modifier: Modifier,
    topInset: Float = 0f,
    height: Float = 32f,
    trailingHeight: Float = 40f,
    bottomInset: Float = 4f,
    payments: List<UsageDetailList2>?,
    listState: LazyListState = rememberLazyListState(),
    onCellAction: (UsageDetailList2) -> Unit = {},
    onCellClick: (UsageDetailList2) -> Unit = {}
) {
    Box(modifier) {
        // Arrangement.spacedBy puts a bottomInset gap between each pair of items, spacers
        // included, and each spacer subtracts bottomInset from its own height to make up for that
        // gap.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .navigationBarsPadding()
                .testTag("payment_report_list"),
            state = listState,
            contentPadding = PaddingValues(bottom = 90.dp),
            verticalArrangement = Arrangement.spacedBy(bottomInset.dp)
        ) {
            item {
                PaymentReportHeaderSpacer(height, topInset, bottomInset)
            }
            // A null list gives zero rows, so payments!! is reached only when the list exists; for
            // example, three payments give five items in all and four gaps between them.
            items(payments?.size ?: 0) { index ->
                PaymentReportCellItems(
                    index,
                    payments!![index],
                    onCellAction,
                    onCellClick
                )
            }
            item {
                PaymentReportTrailingSpacer(trailingHeight, bottomInset)
            }
        }
    }
}
