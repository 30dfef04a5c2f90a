/*
 * Builds the scrolling payment report from a payment details resource and adds list items only
 * when that resource is a Success2. The list runs in a fixed order: a sticky sort header, then an
 * error notice, an empty notice or the filtered usage rows, then revolving payment rows or a
 * spacer, then new usage totals, and last an action card. Usage rows come from PaymentReportUtils
 * filtering. Revolving rows and totals read the unfiltered data and are left out while a custom
 * filter is active.
 */
package app.payment2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.auth.state.CardState
import app.auth.state.Resource
import app.auth.state.SortKeys2
import app.auth.state.rememberCardState
import app.model.PaymentDetails
import app.model.PaymentReportFiltering
import app.model.UsageDetailList2
import app.theme2.AppColors
import payment.report.logic.PaymentReportUtils

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaymentReportList(
    listState: LazyListState = rememberLazyListState(),
    cardState: CardState = rememberCardState(),
    isPrimaryButtonEnabled: Boolean,
    showError: Boolean,
    paymentDetailsResource: Resource<PaymentDetails>,
    sortOrder: SortKeys2,
    filteringRules: PaymentReportFiltering,
    onListItemClicked: (UsageDetailList2) -> Unit,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onRevolvingClick: () -> Unit = {},
    onLinkTextClick: () -> Unit = {},
    onInstallmentClick: () -> Unit = {},
    onGoToTopClick: () -> Unit = {},
    bottomMargin: Dp
) {
    // Negative margins are clamped so the bottom content padding is never negative; for example
    // -8.dp becomes 0.dp, while 24.dp passes through unchanged.
    val bottomPadding = bottomMargin.coerceAtLeast(0.dp)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.azure)
            .testTag("payment_report_list"),
        state = listState,
        contentPadding = PaddingValues(bottom = bottomPadding)
    ) {
        // Any resource state other than Success2 emits no items, so the column stays empty until
        // data arrives.
        if (paymentDetailsResource is Resource.Success2) {
            // 1．ソート条件選択ボタン
            stickyHeader {
                StickyHeaderContent(sortOrder, onSecondaryClick, onPrimaryClick)
            }
            // 2．利用明細リスト
            val data = paymentDetailsResource.data
            // Section 2 rows come from this filtered list; a null or empty result shows the
            // no-usage message instead.
            val filteredPayments =
                PaymentReportUtils.filterPayments(data?.usageDetailList, filteringRules)
            // The revolving lookup skips the filter and keeps only entries whose headSeq equals 6.
            val rawPayments = data?.usageDetailList?.filter { it.headSeq == 6 }
            // When showError is set, the error and description items replace the usage rows
            // whatever the filter returned.
            if (showError) {
                item {
                    UsageSingletons.cannotGetUsageLambda()
                }
                item {
                    UsageSingletons.usageDescriptionLambda()
                }
            } else {
                if (filteredPayments.isNullOrEmpty()) {
                    item {
                        UsageSingletons.noUsageLambda()
                    }
                } else {
                    // Each cell receives the whole filtered list plus its index and picks its own
                    // entry from them.
                    items(filteredPayments.size) { index ->
                        PaymentReportCellsContent(filteredPayments, index, onListItemClicked)
                    }
                }
            }
            // 3．リボ払い
            val revDetails = rawPayments?.firstOrNull { it.paymentMethodName.contains("ショッピングリボ払い") }
            // Only the first entry whose method name contains each label is taken, so there are at
            // most two revolving rows, in this order; listOfNotNull drops any label with no match.
            val idDetails = rawPayments?.firstOrNull { it.paymentMethodName.contains("キャッシングリボ払い") }
            val availableMethods = listOfNotNull(revDetails, idDetails)
            // The revolving header and rows appear only with at least one match and no custom
            // filter; otherwise only the single spacer item is emitted.
            if (availableMethods.isNotEmpty() && !filteringRules.hasCustomFilter()) {
                stickyHeader {
                    UsageSingletons.stickyHeaderLambda()
                }
                items(availableMethods.size) { index ->
                    RevolvingCellsContent(availableMethods, index, isPrimaryButtonEnabled, onRevolvingClick)
                }
                item {
                    UsageSingletons.spacer8Lambda()
                }
            }else{
                item {
                    UsageSingletons.spacer16Lambda()
                }
            }
            // 4．合計利用分割利用合計
            val totals = data?.newUsageAmountTotal
            val revolvingTotal = totals?.shoppingRevolvingNewUsageAmountTotal
            val installmentTotal = totals?.shoppingInstallmentsSkipNewUsageAmountTotal
            // Totals need at least one non-null amount and no custom filter, and both amounts go
            // to UsageTotalsContent even when one of them is null.
            if (revolvingTotal != null || installmentTotal != null){
                if (!filteringRules.hasCustomFilter()) {
                    item {
                        UsageSingletons.spacer12Lambda()
                    }
                    stickyHeader {
                        NewInstallmentsUsageContent(onLinkTextClick)
                    }
                    item {
                        UsageTotalsContent(revolvingTotal, installmentTotal)
                    }
                    item {
                        UsageSingletons.trailingSpacerLambda()
                    }
                }
            }
            // The action card is added in every Success2 case, after all other sections, whatever
            // the error or filter state.
            item {
                ActionCardContent(
                    onInstallmentClick,
                    onGoToTopClick,
                    cardState
                )
            }
        }
    }
}
