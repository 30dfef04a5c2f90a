/*
 * Lays out the usage report as a scrolling column. The column holds a top spacer, then one row per
 * usage or a blank placeholder when there are none, then a note while loading, then a bottom
 * spacer. The same spacing value drives Arrangement.spacedBy and both spacers, so each spacer
 * subtracts the gap that the column inserts beside it.
 */
package app.usage.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.LastUsageDetailList2
import com.google.accompanist.insets.navigationBarsPadding

/**
 * listState defaults to a remembered state; pass one in to read or drive the scroll position from
 * outside.
 */
@Composable
fun showUsageReportList(
    modifier: Modifier,
    isLoading: Boolean,
    topPadding: Dp = 0.dp,
    bottomPadding: Dp = 40.dp,
    spacing: Dp = 4.dp,
    listState: LazyListState = rememberLazyListState(),
    usageList: List<LastUsageDetailList2>,
    onItemClick: (LastUsageDetailList2) -> Unit = {},
) {
    Box(modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .navigationBarsPadding()
                .testTag("payment_report_list"),
            state = listState,
            contentPadding = PaddingValues(bottom = 90.dp),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            item {
                // With topPadding 0.dp and spacing 4.dp this spacer is 20.dp, and the 4.dp gap
                // after it brings the space above the first row to 24.dp.
                ItemSpacer(topPadding, spacing) //  一番上
            }
            if (usageList.isNotEmpty()) {
                items(usageList.size) { index ->
                    UsageReportItems(usageList, onItemClick, index)
                }
            } else {
                // With no usages, a blank full-width item stands in for the rows and still
                // receives spacing gaps on both sides.
                item {
                    Spacer(Modifier.fillMaxWidth())
                }
            }
            // The note appears only while isLoading is true, whether or not rows exist.
            if(isLoading) {
                item{ EmptyUsageReportItem(usageList)}
            }
            item {
                // The defaults give a 36.dp spacer, so the 4.dp gap plus the spacer make 40.dp
                // below the last item, above the 90.dp bottom content padding.
                DividerSpacer(bottomPadding, spacing) //  一番下
            }
        }
    }
}
