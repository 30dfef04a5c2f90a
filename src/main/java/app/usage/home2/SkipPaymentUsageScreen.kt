/*
 * Builds the skip-payment usage screen. SkipPaymentUsageScreen reads a SkipDetails parcelable from
 * the host activity's intent, sorts its usageDetailList by paymentYm and passes it to
 * SkipPaymentUsageContent. SkipPaymentUsageContent lays out one UsageCellItems row per entry
 * between two spacers. A row click reaches onMonthSelected with that row's paymentYm, and the
 * screen then starts SkipPaymentReportActivity with the whole SkipDetails plus the chosen month.
 * Without a NetworkErrorActivity the list is empty, back does nothing and clicks are dropped.
 */
package app.usage.home2

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppColors
import app.model.SkipDetails
import app.model.SkipUsageDetailList2
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.startActivityWithFade
import app.ui.CommonAppBar
import app.ui.getActivity
import app.ui2.NetworkErrorActivity
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.SkipPaymentReportActivity

/**
 * スキップ払い（利用）画面のコンテンツを表示する
 *
 * @param contentPadding リストの内側の余白
 * @param onMonthSelected 月を選択した際のコールバック
 * @param holderCardList スキップ払い利用履歴一覧
 */
@Composable
fun SkipPaymentUsageContent(
    contentPadding: PaddingValues,
    onMonthSelected: (String) -> Unit = IgnoreStringLambda,
    holderCardList: List<SkipUsageDetailList2>?
) {
    // The azure background fills the whole area, so it also shows under a short or empty list.
    Box(
        modifier = Modifier
            .background(AppColors.azure)
            .fillMaxSize()
    ) {
        // contentPadding adds only the horizontal insets passed in, and navigation bar padding
        // keeps the last rows clear of the system bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            contentPadding = contentPadding
        ) {
            // The spacers count as list items, so the 4.dp spacing also applies next to them.
            item(content = UsageHomeComposables.spacerSmall)
            // A null list yields zero rows instead of failing; each row builds a UsageCellItems
            // over the whole list and renders only its own index.
            items(holderCardList?.size ?: 0) { index ->
                UsageCellItems(holderCardList, onMonthSelected)(index)
            }
            item(content = UsageHomeComposables.spacerLarge)
        }
    }
}

/**
 * スキップ払い（利用）画面
 */
@Composable
fun SkipPaymentUsageScreen() {
    // The result is nullable, and every later use of activity is null-guarded.
    val activity: NetworkErrorActivity? = getActivity()
    // A missing extra leaves intentDetail null, and the list is then empty.
    val intentDetail: SkipDetails? =
        activity?.intent?.getParcelableExtra<SkipDetails>("SKIP_USAGE_DETAIL_LIST")
    Column(
        modifier = Modifier
            .testTag("skip_payment_usage_screen")
    ) {
        // The app bar and the gradient header share this 90.dp Box, and zIndex(10f) draws the bar
        // above the header declared after it; the infinite end y makes the gradient run vertically
        // over the header's full height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
        ) {
            // トップツールバー
            val title = stringResource(id = R.string.skipPaymentUsageScreenTitle)
            // Back closes the activity through the shared slide-out helper.
            CommonAppBar(
                modifier = Modifier
                    .height(90.dp)
                    .zIndex(10f),
                title = title,
                showBackButton = true,
                onBackClick = {
                    activity?.finishActivityWithResultSlideOutRightDefault()
                }
            )
            // ヘッダー
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                AppColors.periwinkle,
                                AppColors.blueHighlight,
                            ),
                            start = Offset(0f, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY)
                        )
                    )
            )
        }
        // compareValues orders the paymentYm strings lexicographically, so rows appear in
        // ascending text order, not numeric order.
        SkipPaymentUsageContent (
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
            onMonthSelected = { month ->
                activity?.let {
                    // The report screen receives the full SkipDetails along with the month; a
                    // click on a row without an item passes an empty month string.
                    it.startActivityWithFade(
                        Intent(it, SkipPaymentReportActivity::class.java)
                            .putExtra(
                                "SKIP_PAYMENT_REPORT_LIST",
                                intentDetail
                            )
                            .putExtra("SKIP_PAYMENT_USAGE_LIST_TARGET_MONTH", month)
                    )
                }
            },
            holderCardList = intentDetail?.usageDetailList
                ?.sortedWith(Comparator { o1, o2 ->
                    compareValues(o1.paymentYm, o2.paymentYm)
                })
        )
    }
}
