/*
 * Draws the usage home screen: a payment history card with a bar chart, the bonus and skip payment
 * buttons, a courtesy status card and a credit usage section. The stateful UsageHomeScreen gets
 * state, dispatch and an effect flow from the view model. It reacts to lifecycle events, scroll
 * direction and one-off effects. Once every resource in the state is Success2, it hands the state
 * to the stateless UsageHomeScreen, which passes each part to its section composable. Clicks go
 * back to the view model through the callbacks wired in the stateful overload. Those calls lead to
 * OpenWebView or Navigate effects, which the stateful overload acts on.
 */
package app.usage.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import app.marketing.hasTag
import app.model.ServiceMenuType
import app.model.BonusDetails
import app.model.CourtesyStatus
import app.model.CourtesyType
import app.model.PaymentHistory
import app.model.PaymentHistoryDetail
import app.model.SkipDetails
import app.model.formatAmount
import app.model.isHighestRank
import app.model.isRankAmountUnavailable
import app.navigation.WebViewConfig
import app.navigation.navigateTo
import app.navigation.openWebView
import app.theme2.AppColors
import app.theme2.Insets2
import app.ui.AutoSizeText
import app.ui.BarChart
import app.ui.BorderedButton
import app.ui.ChartItem
import app.ui.CollapsingHeaderLayout
import app.ui.extensions.CollectEffect
import app.ui.DoubleShadowBox
import app.ui.LoadingIndicator
import app.ui.LifecycleEventEffect
import app.ui.PaymentStatusLabel
import app.auth.state.Resource
import app.auth.state.data
import app.model.hasBonusPayment
import app.model.hasSkipPayment
import app.model.paymentHistoryDetails
import app.theme2.IconSize
import app.ui.getDensity
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import app.ui.extensions.singleClick
import app.ui.formatMonthLabel
import app.auth.state.convertDateFormat
import app.ui.pxToDp
import app.ui.use
import app.credit.usage.CreditUsageSection
import app.usagestatus.usagehome.UsageHomeLocals.LocalUsageHomeViewModelFactory
import app.usagestatus.usagehome.UsageHomeAction
import app.usagestatus.usagehome.UsageHomeEffect
import app.usagestatus.usagehome.UsageHomeState
import jp.co.jaldevik.my.R
import kotlin.math.ceil
import kotlin.math.sign

// Shown in place of the payment history while no real data is available.
val dummyPaymentHistoryDetails: List<PaymentHistoryDetail> = listOf(
    PaymentHistoryDetail("1", PaymentHistoryDetail.Status.UNFIXED, "20221210", 10000L, false, "20221210"),
    PaymentHistoryDetail("2", PaymentHistoryDetail.Status.UNFIXED, "20221110", 80000L, false, "20221110"),
    PaymentHistoryDetail("3", PaymentHistoryDetail.Status.FIXED, "20221010", 70000L, false, "20221010"),
    PaymentHistoryDetail("4", PaymentHistoryDetail.Status.FIXED, "20220910", 0L, false, "20220910"),
    PaymentHistoryDetail("5", PaymentHistoryDetail.Status.FIXED, "20220810", 100000L, false, "20220810"),
    PaymentHistoryDetail("6", PaymentHistoryDetail.Status.FIXED, "20220710", 80000L, false, "20220710"),
    PaymentHistoryDetail("7", PaymentHistoryDetail.Status.FIXED, "20220610", 50000L, false, "20220610"),
)

/**
 * Shows the "other payment" area with a bonus button and a skip button side by side, each taking
 * half the row through weight(1f). A button is enabled only when its details report a totalLineNo
 * above zero. Null details or a null totalLineNo count as zero, so the button is disabled.
 */
@Composable
fun BonusAndSkipButtons(
    bonusDetails: Resource<BonusDetails?>,
    skipDetails: Resource<SkipDetails?>,
    onBonusButtonClicked: (BonusDetails) -> Unit,
    onSkipButtonClicked: (SkipDetails) -> Unit,
) {
    // data is read without checking the Resource state, so a loading or failed resource gives no
    // details here.
    val bonus = bonusDetails.data
    val skip = skipDetails.data
    // With neither detail present the whole area, spacers and title included, takes up no space at
    // all.
    if (bonus == null && skip == null) {
        return
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 24.dp)
            .testTag("usage_home_other_payment_area"),
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.usageHomeOtherPaymentTitle),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("usage_home_other_payment_area_title"),
            style = MaterialTheme.typography.body2.copy(
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The two buttons share the row equally, and the 8 dp spacer sits between them.
        Row {
            // The click handler runs the callback only when bonus details exist, so a disabled or
            // empty button never passes null on.
            BorderedButton(
                onClick = {
                    bonus?.let { onBonusButtonClicked(it) }
                },
                modifier = Modifier
                    .testTag("bonus_payment_button")
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .weight(1f),
                enabled = (bonus?.totalLineNo ?: 0) > 0,
                shape = Insets2.smallPadding,
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
            ) {
                Text(text = stringResource(R.string.bonusPayment))
            }

            Spacer(modifier = Modifier.width(8.dp))

            // Mirrors the bonus button: the callback gets the skip details only when they are
            // non-null.
            BorderedButton(
                onClick = { skip?.let { onSkipButtonClicked(it) } },
                modifier = Modifier
                    .testTag("skip_payment_button")
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .weight(1f),
                enabled = (skip?.totalLineNo ?: 0) > 0,
                shape = Insets2.smallPadding,
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
            ) {
                Text(text = stringResource(R.string.skipPayment))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Builds the payment card and the bar chart from the payment history. Unfixed entries come first,
 * at most two, then fixed entries, at most six. Both groups keep the newest-first order. A shared
 * selectedIndex, owned here and changed by BarChart, picks which entry the card shows. When there
 * is no real history, the dummy list fills the chart, and the card is faded to 0.2 alpha and
 * disabled.
 */
@Composable
fun PaymentHistorySection(
    paymentHistory: Resource<PaymentHistory>,
    onAlphaContentPositioned: (LayoutCoordinates) -> Unit,
    alphaRatio: Float,
    onCardClicked: (String) -> Unit,
    isDummy: Boolean,
    isClosing: Boolean,
    onConfirmPaymentReportClicked: () -> Unit,
) {
    // Any Resource state other than Success2, or a null payload, gives null here and so counts as
    // empty.
    val historyDetails = (paymentHistory as? Resource.Success2<PaymentHistory>)?.data?.paymentHistoryDetails
    // isEmpty drives the faded look, the disabled card and link, the placeholder date and the
    // chart animation flag.
    val isEmpty = historyDetails.isNullOrEmpty()
    // The fallback means paymentDetails is never empty. So chartItems always has at least one bar,
    // and maxOf and chartDetails[selectedPos] always have an element to read.
    val paymentDetails = if (historyDetails.isNullOrEmpty()) {
        dummyPaymentHistoryDetails
    } else {
        // Sorted newest first by yearMonth, so within each status group a higher index is an older
        // month.
        historyDetails.sortedByDescending { it.yearMonth() }
    }
    // Entries whose status is anything other than UNFIXED go to the fixed group, so the two
    // filters split the whole list with no overlap.
    val unfixedDetails = paymentDetails.filter { it.status == PaymentHistoryDetail.Status.UNFIXED }
    val fixedDetails = paymentDetails.filter { it.status != PaymentHistoryDetail.Status.UNFIXED }
    // Takes at most the two newest unfixed entries. For example, the dummy list gives 2 unfixed
    // bars and 5 fixed bars, 7 in all.
    val unfixedItems = unfixedDetails.subList(0, minOf(2, unfixedDetails.size)).map { detail ->
        val amount = when (detail.isAmountHidden(isClosing)) {
            true -> 0L
            false -> detail.amount
        }
        // The third argument is true only for unfixed bars, which lets the chart tell the two
        // groups apart.
        ChartItem(amount, formatMonthLabel(detail.date), true)
    }
    // Takes at most the six newest fixed entries, hiding amounts in the same way as the unfixed
    // bars.
    val fixedItems = fixedDetails.subList(0, minOf(6, fixedDetails.size)).map { detail ->
        val amount = when (detail.isAmountHidden(isClosing)) {
            true -> 0L
            false -> detail.amount
        }
        ChartItem(amount, formatMonthLabel(detail.date), false)
    }
    // Unfixed bars come first, so the first fixed bar sits at index unfixedItems.size.
    val chartItems = unfixedItems + fixedItems
    // Uses the same take counts as the two subLists, so chartDetails[i] is always the entry behind
    // chartItems[i].
    val chartDetails = unfixedDetails.take(2) + fixedDetails.take(6)
    // Saved across configuration changes and shared with BarChart through selectedState, so a
    // tapped bar changes the card. It starts at 1 when any unfixed entry exists, otherwise 0,
    // capped by paymentDetails.lastIndex. A one-entry list therefore starts at 0.
    val selectedIndex = rememberSaveable {
        mutableStateOf(minOf(if (unfixedDetails.isEmpty()) 0 else 1, paymentDetails.lastIndex))
    }
    // A real history shows at full opacity, while dummy data is drawn at 0.2.
    val cardAlpha = if (isEmpty) 0.2f else 1.0f
    // Clamps the header-driven ratio before scaling it. For example, alphaRatio 1.5 with dummy
    // data gives 1.0 × 0.2 = 0.2, and -0.3 gives 0.
    val contentAlpha = alphaRatio.coerceIn(0.0f, 1.0f) * cardAlpha

    // Reports this column's position to the collapsing header, which works out alphaRatio from it.
    Column(modifier = Modifier.onGloballyPositioned(onAlphaContentPositioned)) {
        // The selected index reads the entries in chart order, held within that list's bounds.
        val selectedPos = selectedIndex.value.coerceAtMost(chartDetails.lastIndex)
        // The card shows this entry, and its yearMonth is what the card click passes on.
        val selectedDetail = chartDetails[selectedPos]
        // The card is disabled for dummy data, so onCardClicked only ever gets a real entry's
        // yearMonth.
        DoubleShadowBox(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
                .testTag("usage_home_payment_card"),
            backgroundColor = AppColors.cardBackground.copy(alpha = contentAlpha),
            onClick = { onCardClicked(selectedDetail.yearMonth()) },
            enabled = !isEmpty,
        ) {
            // Holds the measured pixel height of the text column. The arrow row below uses it so
            // the arrow is centred against the text. It is 0 until the first layout pass reports a
            // size.
            var contentHeight by remember { mutableStateOf(0) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned { contentHeight = it.size.height }
                    .alpha(contentAlpha),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                // Entries without a payment date get the closing-date label, and all others get
                // the payment-date label. Both are filled with the same dateText.
                val dateLabelRes = if (selectedDetail.paymentDate.isNullOrEmpty()) {
                    R.string.closingDate
                } else {
                    R.string.paymentDate
                }
                // Dummy data shows a fixed placeholder date rather than one of the dummy entries'
                // dates.
                val dateText = if (isEmpty) {
                    stringResource(R.string.usageHomePaymentYmdDummy)
                } else {
                    // If convertDateFormat returns null, the label is shown with an empty date instead of
                    // failing.
                    convertDateFormat(selectedDetail.date) ?: ""
                }
                AutoSizeText(
                    text = stringResource(dateLabelRes, dateText),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .testTag("usage_home_card_area_payment_ymd_text"),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = IconSize.SIZE_14.regular(color = AppColors.TextBody),
                    fontSize = 14.sp,
                    shrinkRatio = 0.95f,
                )
                // The placeholder and the amount row are stacked bottom-aligned, so the row sits
                // on the same baseline area as the placeholder.
                Box(contentAlignment = Alignment.BottomCenter) {
                    // Placeholder text that keeps the height of the amount line.
                    Text(
                        text = stringResource(R.string.zero),
                        modifier = Modifier.padding(top = 12.dp),
                        style = IconSize.SIZE_28.bold(color = AppColors.TextPlaceholder),
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = 44.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label shows the fixed style only for status FIXED, and every other
                        // status shows the unfixed style.
                        PaymentStatusLabel(
                            modifier = Modifier.wrapContentSize(),
                            isFixed = selectedDetail.status == PaymentHistoryDetail.Status.FIXED,
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // The amount is hidden with a hyphen under the same
                        // isAmountHidden(isClosing) rule that zeroes the bars.
                        val amountText = when (selectedDetail.isAmountHidden(isClosing)) {
                            true -> stringResource(R.string.hyphen)
                            // formatAmount falls back to a hyphen when the amount cannot be
                            // formatted.
                            false -> selectedDetail.amount.formatAmount(stringResource(R.string.hyphen))
                        }
                        // weight with fill = false lets the amount shrink within the row without
                        // being stretched. alignByBaseline lines it up with the yen text.
                        AutoSizeText(
                            text = amountText,
                            modifier = Modifier
                                .wrapContentSize()
                                .weight(1f, fill = false)
                                .alignByBaseline()
                                .testTag("usage_home_card_area_payment_amount"),
                            textAlign = TextAlign.Right,
                            maxLines = 1,
                            style = IconSize.SIZE_28.bold(color = AppColors.TextBody),
                            fontSize = 28.sp,
                            shrinkRatio = 0.95f,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.yen),
                            modifier = Modifier
                                .wrapContentSize()
                                .alignByBaseline()
                                .testTag("usage_home_card_area_payment_amount_yen"),
                            style = IconSize.SIZE_14.regular(color = AppColors.TextBody),
                        )
                    }
                }
                // The placeholder reserves the height of the difference line, so the card keeps
                // one height whether or not the difference row is shown.
                Box(contentAlignment = Alignment.BottomCenter) {
                    Text(
                        text = stringResource(R.string.zero),
                        modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                        style = IconSize.SIZE_14.regular(color = AppColors.TextPlaceholder),
                    )
                    // The month-on-month difference is shown only for the latest fixed payment.
                    if (selectedPos == unfixedItems.size) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, end = 44.dp, bottom = 12.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            Text(
                                text = stringResource(R.string.usageHomePaymentDiffTitle),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .alignByBaseline()
                                    .testTag("usage_home_card_area_month_on_month_text"),
                                textAlign = TextAlign.Right,
                                style = IconSize.SIZE_10.bold(color = AppColors.TextCaption),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Subtracts the next, older chart entry's amount, or 0 for the last
                            // bar. With the dummy list at index 2 this is 70000 − 0 = 70000. Note
                            // that chartDetails[selectedPos + 1] can be an entry whose bar was
                            // zeroed.
                            val diffAmount = selectedDetail.amount - if (selectedPos == chartItems.size - 1) {
                                0L
                            } else {
                                chartDetails[selectedPos + 1].amount
                            }
                            // A hidden amount also hides its difference. Otherwise only a positive
                            // difference gets the plus prefix. Zero and negative values are passed
                            // to formatAmount unprefixed.
                            val diffText = when (selectedDetail.isAmountHidden(isClosing)) {
                                true -> stringResource(R.string.hyphen)
                                false -> {
                                    val sign = if (0L < diffAmount) {
                                        stringResource(R.string.diffAmountPlus)
                                    } else {
                                        ""
                                    }
                                    sign + diffAmount.formatAmount()
                                }
                            }
                            Text(
                                text = diffText,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .alignByBaseline()
                                    .testTag("usage_home_card_area_month_on_month_amount"),
                                textAlign = TextAlign.Right,
                                style = IconSize.SIZE_14.regular(color = AppColors.TextBody),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(R.string.yen),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .alignByBaseline()
                                    .testTag("usage_home_card_area_month_on_month_yen"),
                                style = IconSize.SIZE_12.regular(color = AppColors.TextBody),
                            )
                        }
                    }
                }
            }
            // Drawn after the text column inside the card, with its height set to the measured
            // content height converted from px to dp. This centres the arrow vertically against
            // the text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pxToDp(contentHeight, getDensity()))
                    .padding(end = 20.dp)
                    .alpha(contentAlpha)
                    .testTag("usage_home_card_area_arrow"),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "Go to Payment report page",
                    tint = MaterialTheme.colors.onSurface,
                )
            }
        }

        // The duration rounds the largest bar up to the next multiple of 10000, with a floor of 1.
        // The dummy maximum of 100000 gives 100000, and all-zero bars give ceil(1/10000) × 10000 =
        // 10000. Null values count as 0. The chart animates only for dummy data, and it writes
        // taps into selectedIndex.
        BarChart(
            modifier = Modifier.testTag("Monthly chart"),
            graphItemList = chartItems,
            animationDuration = (ceil(chartItems.maxOf { it.value ?: 0L }.coerceAtLeast(1L) / 10000.0f) * 10000).toLong(),
            isAnimating = isEmpty,
            selectedState = selectedIndex,
            alphaFactor = alphaRatio,
        )

        // The confirm payment report link is shown only when isDummy is true, which the caller
        // sets from a login tag. The link is faded with contentAlpha and can be clicked only when
        // real history exists.
        if (isDummy) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 20.dp)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .alpha(contentAlpha)
                        .clickableOnce(enabled = !isEmpty, onClick = onConfirmPaymentReportClicked)
                        .testTag("usage_home_card_area_confirm_payment_report"),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.usageHomeConfirmPaymentReport),
                        modifier = Modifier.wrapContentSize(),
                        color = AppColors.textPrimary,
                        style = IconSize.SIZE_14.bold(),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "Confirm payment\u3000report",
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
        }
    }
}

/**
 * Shows the courtesy card only when the status has data and its display class is JCB_STAR_MEMBERS;
 * otherwise nothing is drawn. A non-empty courtesySystemName switches the card to the totaling
 * state. In that state, a hatched overlay with the name covers the card, and an empty text keeps
 * the row's height in place of the rank and amount.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourtesyStatusSection(
    courtesyStatus: Resource<CourtesyStatus>,
    onCellClicked: (CourtesyStatus) -> Unit,
) {
    val status = courtesyStatus.data
    // Both the null status and a null courtesySystemData fail this check, so no empty title or
    // card is left behind.
    if (status != null && status.courtesySystemData?.courtesySystemDisplayClass == CourtesyType.JCB_STAR_MEMBERS) {
        // A missing name becomes an empty string, which selects the normal rank and amount layout
        // below.
        val totalingText = status.courtesySystemData?.courtesySystemName ?: ""
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 24.dp)
                .testTag("usage_home_star_area"),
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.usageHomeElsaTecTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("usage_home_star_area_title"),
                style = MaterialTheme.typography.body2.copy(
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.fillMaxSize()) {
                // The click is routed through singleClick, and the whole status object goes to the
                // callback.
                Card(
                    onClick = { singleClick { onCellClicked(status) } },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .testTag("usage_home_star_area_card"),
                    backgroundColor = AppColors.StarCardBackground,
                    elevation = 0.dp,
                ) {
                    // matchParentSize lets the overlay take the card's size from the row below
                    // without adding to it.
                    if (totalingText.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .testTag("usage_home_star_area_totaling_area"),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_hatching_background),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                alignment = Alignment.TopStart,
                                contentScale = ContentScale.None,
                            )
                            Text(
                                text = totalingText,
                                modifier = Modifier.testTag("usage_home_star_area_totaling_text"),
                                style = MaterialTheme.typography.body2.copy(color = AppColors.textPrimary),
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // In the totaling state the row keeps its height through this empty,
                        // padded text, and the arrow still shows beside it.
                        if (totalingText.isNotEmpty()) {
                            Text(
                                text = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .weight(1f)
                                    .padding(top = 14.dp, bottom = 14.dp)
                                    .testTag("usage_home_star_area_rank_empty_amount"),
                                style = MaterialTheme.typography.body2.copy(
                                    color = AppColors.textPrimary,
                                    textAlign = TextAlign.Center,
                                ),
                            )
                        } else {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .weight(1f),
                            ) {
                                // The highest rank shows a fixed title instead of
                                // applyingRankName. A missing rank name shows as empty text.
                                val rankName = if (status.courtesySystemData?.isHighestRank() == true) {
                                    stringResource(R.string.highestRankTitle)
                                } else {
                                    status.courtesySystemData?.applyingRankName ?: ""
                                }
                                Text(
                                    text = rankName,
                                    modifier = Modifier.testTag("usage_home_star_area_rank_name"),
                                    color = AppColors.textPrimary,
                                    textAlign = TextAlign.Right,
                                    style = IconSize.SIZE_12.regular(),
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // When isRankAmountUnavailable reports true, a literal "-" is
                                    // shown. Otherwise usageAmount is formatted, and it may be
                                    // null since it is read through a nullable chain.
                                    val amountText = if (isRankAmountUnavailable(status.courtesySystemData)) {
                                        "-"
                                    } else {
                                        status.courtesySystemData?.usageAmount.formatAmount()
                                    }
                                    AutoSizeText(
                                        text = amountText,
                                        modifier = Modifier
                                            .alignByBaseline()
                                            .testTag("usage_home_star_area_amount"),
                                        textAlign = TextAlign.End,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = IconSize.SIZE_22.bold(color = AppColors.StarAmount),
                                        fontSize = 22.sp,
                                        shrinkRatio = 0.9f,
                                    )
                                    Text(
                                        text = stringResource(R.string.yen),
                                        modifier = Modifier
                                            .padding(start = 4.dp)
                                            .alignByBaseline()
                                            .testTag("usage_home_star_area_rank_amount_yen"),
                                        color = AppColors.StarAmount,
                                        style = IconSize.SIZE_12.regular(),
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = "Next",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTag("usage_home_star_area_rank_amount_arrow"),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Stateless layout of the whole screen. It passes each part of the state to its section and
 * forwards every click through the given callbacks. The bonus and skip buttons appear only when
 * the payment history marks a bonus or skip payment. The credit section appears only when credit
 * line data exists. isEnabled false switches the credit section to its simplified form.
 */
@Composable
fun UsageHomeScreen(
    state: UsageHomeState,
    alphaRatio: Float,
    onAlphaContentPositioned: (LayoutCoordinates) -> Unit,
    onPaymentCardClicked: (String) -> Unit,
    onConfirmPaymentReportClicked: () -> Unit,
    onBonusPaymentButtonClicked: (BonusDetails) -> Unit,
    onSkipPaymentButtonClicked: (SkipDetails) -> Unit,
    onCourtesyStatusCellClicked: (CourtesyStatus) -> Unit,
    onAvailableAmountHelpIconClick: () -> Unit,
    onCashingTransferButtonClick: () -> Unit,
    onConfirmAvailableAmountButtonInShoppingClick: () -> Unit,
    onConfirmAvailableAmountButtonInCashingClick: () -> Unit,
    isEnabled: Boolean,
) {
    // == true turns a missing history, or a missing flag, into false.
    val hasBonusPayment = state.paymentHistory.data?.hasBonusPayment == true
    val hasSkipPayment = state.paymentHistory.data?.hasSkipPayment == true
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(AppColors.screenBackground)
        .testTag("usage_home_screen")
    Column(modifier = modifier) {
        PaymentHistorySection(
            paymentHistory = state.paymentHistory,
            onAlphaContentPositioned = onAlphaContentPositioned,
            alphaRatio = alphaRatio,
            onCardClicked = onPaymentCardClicked,
            isDummy = hasTag(state.loginAuth, ServiceMenuType.API_SPAP_GNAVI_PAY_INQUIRY),
            isClosing = hasTag(state.loginAuth, ServiceMenuType.API_FAMILY_DETAILS),
            onConfirmPaymentReportClicked = onConfirmPaymentReportClicked,
        )
        if (hasBonusPayment || hasSkipPayment) {
            BonusAndSkipButtons(
                bonusDetails = state.bonusDetails,
                skipDetails = state.skipDetails,
                onBonusButtonClicked = onBonusPaymentButtonClicked,
                onSkipButtonClicked = onSkipPaymentButtonClicked,
            )
        }
        CourtesyStatusSection(
            courtesyStatus = state.courtesyStatus,
            onCellClicked = onCourtesyStatusCellClicked,
        )
        val creditLine = state.creditLine.data
        // Settings are passed as nullable data, while the credit line must be present for the
        // section to be drawn.
        if (creditLine != null) {
            CreditUsageSection.showUsageSection(
                creditLine = creditLine,
                loginAuth = state.loginAuth,
                settings = state.webFinanceMenuSettings.data,
                onAmountClick = onAvailableAmountHelpIconClick,
                onCashingClick = onCashingTransferButtonClick,
                onShoppingClick = onConfirmAvailableAmountButtonInShoppingClick,
                onProcedureClick = onConfirmAvailableAmountButtonInCashingClick,
                isSimplified = !isEnabled,
            )
        }
    }
}

/**
 * Stateful entry point. It connects the view model, drives bottom bar visibility from scroll
 * direction and loading state, and handles effects. Both MutableState parameters are shared with
 * the caller, which can read the values written here. Content is drawn only after every resource
 * has loaded successfully.
 */
@Composable
fun UsageHomeScreen(
    isBottomBarHidden: MutableState<Boolean> = remember { mutableStateOf(false) },
    isErrorShown: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
    val listState = rememberLazyListState()
    // -1 marks that no index has been seen yet, so the first run only records the index.
    val previousIndex = remember { mutableStateOf(-1) }
    LaunchedEffect(listState.firstVisibleItemIndex) {
        // Hidden while scrolling down, shown again while scrolling up.
        if (previousIndex.value >= 0) {
            // sign(previous − current) is -1 when the first visible item moved down the list, for
            // example 3 to 5. Then the bar is hidden. It is 1 when moving back up, for example 5
            // to 3, and then the bar is shown. An equal index gives 0 and changes nothing.
            when (sign((previousIndex.value - listState.firstVisibleItemIndex).toDouble()).toInt()) {
                -1 -> if (!isBottomBarHidden.value) isBottomBarHidden.value = true
                1 -> if (isBottomBarHidden.value) isBottomBarHidden.value = false
            }
        }
        // Recorded after the comparison, so the next change is measured against this index.
        previousIndex.value = listState.firstVisibleItemIndex
    }

    val navigator = getActivity()
    val viewModel = LocalUsageHomeViewModelFactory.current()
    // The view model is turned into its current state, a dispatch function for actions and a flow
    // of one-off effects.
    val (state, dispatch, effectFlow) = use(viewModel)

    // On start, OnStart is dispatched only while the state is in error, so a normal return to the
    // screen does not trigger it. Every resume dispatches OnResume.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (state.isError) {
                    dispatch(UsageHomeAction.OnStart)
                }
            }
            Lifecycle.Event.ON_RESUME -> dispatch(UsageHomeAction.OnResume)
            else -> Unit
        }
    }

    // While loading, the bottom bar is always hidden; after loading it is hidden only on error.
    LaunchedEffect(state.isLoading, state.isError) {
        if (!state.isLoading) {
            isBottomBarHidden.value = state.isError
        } else {
            isBottomBarHidden.value = true
        }
        // isErrorShown follows isError on every change of either key.
        isErrorShown.value = state.isError
    }

    // Effects are only acted on when an activity was found. With a null navigator, both branches
    // do nothing. Effects of any other type are ignored.
    CollectEffect(effectFlow) { effect ->
        if (effect is UsageHomeEffect.OpenWebView) {
            // Closing the web view dispatches OnResume, so the screen goes through its resume
            // handling again after the web page.
            navigator?.openWebView(
                effect.url,
                effect.title,
                config = WebViewConfig(
                    onDismiss = { dispatch(UsageHomeAction.OnResume) },
                    onPageStarted = {},
                    onPageFinished = {},
                    isToolbarVisible = true,
                ),
            )
        } else if (effect is UsageHomeEffect.Navigate) {
            navigator?.navigateTo(effect.route)
        }
    }

    // All seven resources must be Success2 before any content is drawn. Until then, for example
    // while one is still loading or has failed, only the loading indicator below is composed.
    if (state.paymentHistory is Resource.Success2<*> &&
        state.bonusDetails is Resource.Success2<*> &&
        state.skipDetails is Resource.Success2<*> &&
        state.courtesyStatus is Resource.Success2<*> &&
        state.creditLine is Resource.Success2<*> &&
        state.webFinanceMenuSettings is Resource.Success2<*> &&
        state.memberInfo is Resource.Success2<*>
    ) {
        // The header layout supplies alphaRatio and the position callback. Both are passed down to
        // the payment history section, which fades its content as the header collapses.
        CollapsingHeaderLayout(
            title = stringResource(R.string.usageHomeScreenTitle),
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = AppColors.HeaderContent,
            headerHeight = 92,
            showBackButton = false,
            listState = listState,
            header = {},
        ) { alphaRatio, onAlphaContentPositioned ->
            UsageHomeScreen(
                state = state,
                alphaRatio = alphaRatio,
                onAlphaContentPositioned = onAlphaContentPositioned,
                onPaymentCardClicked = { viewModel.onPaymentCardClicked(it) },
                onConfirmPaymentReportClicked = { viewModel.onConfirmPaymentReportClicked() },
                onBonusPaymentButtonClicked = { viewModel.onBonusPaymentButtonClicked(it) },
                onSkipPaymentButtonClicked = { viewModel.onSkipPaymentButtonClicked(it) },
                onCourtesyStatusCellClicked = { viewModel.onCourtesyStatusCellClicked(it) },
                onAvailableAmountHelpIconClick = { viewModel.onAvailableAmountHelpIconClick() },
                onCashingTransferButtonClick = { viewModel.onCashingTransferButtonClick() },
                onConfirmAvailableAmountButtonInShoppingClick = {
                    viewModel.onConfirmAvailableAmountButtonInShoppingClick(state)
                },
                onConfirmAvailableAmountButtonInCashingClick = {
                    viewModel.onConfirmAvailableAmountButtonInCashingClick(state)
                },
                isEnabled = true,
            )
        }
    }
    // Composed on every pass, whatever the resource states, and shown according to
    // state.isLoading.
    LoadingIndicator(Modifier, state.isLoading)
}
