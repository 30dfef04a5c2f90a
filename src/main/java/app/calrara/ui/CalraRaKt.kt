/*
 * Shows a deal history screen built from a view model's state and sends the user to a detail
 * screen for any deal they tap. CalraRaContent reads the state, listens for effects and turns a
 * tapped deal into a detail intent. It hands the deal list and callbacks to showCalraRaScreen,
 * which picks either an empty state or a list grouped by day. In that list each CalraRaCard
 * reports its tap back up the same callback chain. A result from the detail screen with the close
 * code also finishes this screen, and a dialog effect can resend the event that failed.
 */
package app.calrara.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.navigationBarsPadding
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.util.convertDateFormat
import app.ui.VerticalSpacer
import app.ui.ErrorScreen
import app.ui.TopAppBar
import app.ui.getActivity
import app.model.DealData2
import app.model.PaymentKind
import app.model.formatAmount
import app.calrara.CalraRaEffect
import app.calrara.CalraRaEvent
import app.calrara.CalraRaLocals
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.dealdetail.DorleRixDealDetailActivity
import kotlin.math.abs
import app.ui.LoadingIndicator
import app.navigation.ScreenTransition
import app.navigation.finishWithTransition
import app.navigation.launchForResultSlideInRight
import ui.screen.ShopListScreen
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.CollectEffect
import app.ui.extensions.clickableOnce

@Composable
fun CalraRaContent() {
    val activity = getActivity()
    // The composition local holds a factory function, so calling it gives the view model for this
    // screen.
    val viewModel = CalraRaLocals.localViewModelFactory.current()
    val state by viewModel.state.collectAsState()
    // Callbacks such as the dialog's retry action send events through this lambda.
    val dispatch: (CalraRaEvent) -> Unit = { event -> viewModel.sendEvent(event) }
    val effectFlow = viewModel.effects()
    val calraRaStatus = state.calraRaStatus
    // If getOrNull yields null, showCalraRaScreen gets null and draws the empty state.
    val dealDataList = calraRaStatus.getOrNull()?.dealDataList
    // The launcher only acts when the detail screen returns the close code, and then it closes
    // this activity too. Any other result leaves the history screen open.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == ScreenTransition.MY_JCB_PAY_CLOSE_MODAL.requestCode) {
            activity?.finishWithTransition()
        }
    }
    // Only ShowDialog effects are handled here. Retry sends the effect's sourceEvent again, and
    // cancel or tap does nothing.
    CollectEffect(effectFlow) { effect ->
        if (effect is CalraRaEffect.ShowDialog) {
            activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = { dispatch(effect.sourceEvent) },
                    actionCancel = {},
                    actionOnTapEvent = {},
                    isOnLoadScreen = true
                )
            )
        }
    }
    showCalraRaScreen(
        deals = dealDataList,
        onCloseTap = {
            activity?.finishWithTransition()
        },
        onShopListButtonClick = {
            activity?.openWebUrl(WebDestination.SmartCodeShopList)
        },
        onCalraRaItemClick = { dealInfo ->
            if (activity != null) {
                // This turns the raw "yyyy/MM/dd HH:mm:ss" text into the long date form for the
                // detail screen. Month and day lose their leading zero and the seconds are
                // dropped. If parsing fails, the Result falls back to an empty string.
                val dealDatetime = convertDateFormat(
                    dealInfo.dealDatetime,
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN),
                    SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5 HH:mm", Locale.JAPAN)
                ).getOrDefault("")
                // A non-numeric amount gives null and the detail screen gets an empty amount.
                val amount = dealInfo.dealAmount.toLongOrNull()
                // Refunds are shown as a negative amount
                val dealAmount = if (amount != null) {
                    // abs before negating makes a cancellation negative whether the stored amount
                    // was signed or not, so "1500" and "-1500" both become -1500. PAID keeps the
                    // sign as stored.
                    when (dealInfo.dealStatus) {
                        PaymentKind.PAID -> amount.formatAmount()
                        PaymentKind.CANCELLATION -> (-abs(amount)).formatAmount()
                    }
                } else {
                    ""
                }
                // The copy passed on swaps in the formatted date and amount and keeps every other
                // field. The detail activity has to read the same extra key.
                val intent = Intent(activity, DorleRixDealDetailActivity::class.java).putExtra(
                    "EXTRA_DEAL_DETAIL_INFO",
                    DealData2(
                        dealInfo.sequence, dealDatetime, dealInfo.receiptNo, dealInfo.requestId, dealAmount,
                        dealInfo.franchiseName, dealInfo.franchiseKanaName, dealInfo.franchiseRomanName,
                        dealInfo.storeName, dealInfo.storeKanaName, dealInfo.storeRomanName, dealInfo.dealStatus
                    )
                )
                // Launching through the launcher sends this activity's result to the callback
                // above.
                activity.launchForResultSlideInRight(intent, launcher)
            }
        }
    )
    // The loading and error views are driven only by the Resource type, after the screen content.
    LoadingIndicator(isLoading = calraRaStatus is Resource.Loading)
    ErrorScreen(visible = calraRaStatus is Resource.Error<*>)
}

/**
 * Holds no state itself; it only lays out the given deals and passes user actions to the
 * callbacks.
 */
@Composable
fun showCalraRaScreen(
    deals: List<DealData2>?,
    onCloseTap: () -> Unit,
    onShopListButtonClick: () -> Unit,
    onCalraRaItemClick: (dealInfo: DealData2) -> Unit
) {
    Column(
        modifier = Modifier
            .testTag("my_jcb_pay_deal_history_screen")
            .background(AppColors.screenBackground)
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        TopAppBar(
            title = stringResource(R.string.dorlerixCalraRaTitle),
            titleColor = AppColors.textPrimary,
            gradientColors = listOf(AppColors.screenBackground, AppColors.screenBackground),
            closeIconTint = AppColors.iconColor,
            onCloseClick = onCloseTap
        )
        // A null list and an empty list both show the empty state.
        if (deals.isNullOrEmpty()) {
            showEmptyState(
                onShopListButtonClick = onShopListButtonClick
            )
        } else {
            // Group the deals by the day they took place
            val groupedDealList = deals.groupBy { deal ->
                convertDateFormat(
                    deal.dealDatetime,
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN),
                    SimpleDateFormat("yyyy.MM.dd", Locale.JAPAN)
                ).getOrDefault("")
            }
            // groupBy keeps keys in the order first met and keeps input order within each group,
            // so the days appear in the same order as the deals. Deals whose date cannot be parsed
            // share the "" key and its header.
            showGroupedDeals(
                groupedDealList = groupedDealList,
                onCalraRaItemClick = onCalraRaItemClick
            )
        }
    }
}

/**
 * The scroll state is a parameter with a default, so a caller can hoist it.
 */
@Composable
fun showEmptyState(
    onShopListButtonClick: () -> Unit,
    scrollState: ScrollState = rememberScrollState()
) {
    // Vertical scrolling keeps the message and shop list reachable when the screen is too short.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .padding(start = 24.dp, end = 24.dp)
            .verticalScroll(scrollState)
            .testTag("my_jcb_pay_empty_info_content")
    ) {
        Text(
            modifier = Modifier
                .padding(top = 32.dp)
                .testTag("my_jcb_pay_empty_info_title"),
            text = stringResource(R.string.dorlerixEmptyDealInfoText),
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The shop list here uses the same callback that opens the shop list web page.
        ShopListScreen(onShopListButtonClick)
        VerticalSpacer(Modifier, 40.dp)
    }
}

/**
 * The opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showGroupedDeals(
    groupedDealList: Map<String, List<DealData2>>,
    onCalraRaItemClick: (dealInfo: DealData2) -> Unit,
    listState: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .testTag("my_jcb_pay_deal_list_content"),
        state = listState,
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp, bottom = 16.dp)
    ) {
        // This gap sits above the first day header.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Each day adds a sticky header, then its cards, then a 16dp gap, in the map's key order.
        groupedDealList.forEach { (date, deals) ->
            stickyHeader {
                // Raising zIndex keeps the header drawn above cards that scroll under it.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.zIndex(10f)) {
                    Text(date)
                }
            }
            // No keys are given, so items are told apart by position within the list.
            items(deals.size) { index ->
                CalraRaCard(
                    dealInfo = deals[index],
                    onListItemClick = onCalraRaItemClick
                )
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
fun CalraRaCard(
    modifier: Modifier = Modifier,
    dealInfo: DealData2,
    onListItemClick: (dealInfo: DealData2) -> Unit
) {
    val contentSpacing = 12.dp
    // The clip comes before the click modifier so the ripple stays inside the rounded corners.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = true,
                onClick = {
                    onListItemClick(dealInfo)
                }
            )
            .testTag("my_jcb_pay_deal_history_card_cell"),
        shape = RoundedCornerShape(8.dp),
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(AppColors.cardBackground)
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // Three references let the texts be placed relative to each other and the parent.
            val (datetimeText, storeNameText, amountText) = createRefs()
            Text(
                modifier = Modifier.constrainAs(datetimeText) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                text = dealInfo.dealDatetime
            )
            Text(
                modifier = Modifier.constrainAs(storeNameText) {
                    // The store name sits 12dp below the date line, on the left edge.
                    top.linkTo(datetimeText.bottom, margin = contentSpacing)
                    start.linkTo(parent.start)
                },
                text = dealInfo.storeName
            )
            Text(
                modifier = Modifier.constrainAs(amountText) {
                    // The amount shares the store name's top line but sits on the right edge.
                    top.linkTo(storeNameText.top)
                    end.linkTo(parent.end)
                },
                text = dealInfo.dealAmount
            )
        }
    }
}
