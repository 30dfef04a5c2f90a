/*
 * Shows a payment history list in a bottom sheet and ties it to the hosting activity.
 * PaymentHistoryRoute reads screen data from the launching intent and passes its detail menu list
 * to PaymentHistoryBottomSheet. The bottom sheet sorts the items by closing date, newest first,
 * and passes them to PaymentHistoryScreen. That screen draws a header row, one row per item and an
 * optional tax return details block. Item taps and dismissal finish the activity with RESULT_OK;
 * the details tap becomes a view model event, whose effects open a web page or an error dialog.
 */
package app.paymenthistory

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.marketing.hasTag
import app.model.PaymentHistoryScreenData
import app.navigation.startActivitySlideInRight
import app.taxreturn.ui.TaxReturnDetailsScreen
import app.taxreturn.ui.TopBarDialog.TopBarDialog
import app.ui.BackButton
import paymenthistory.LocalPaymentHistoryViewModelFactory
import paymenthistory.PaymentHistoryEvent
import paymenthistory.PaymentHistoryResult
import app.auth.state.Resource
import app.model.DetailMenuList2
import app.model.LoginAuth
import app.model.ServiceMenuType
import app.auth.state.WebDestination
import app.model.formatAmount
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.theme2.AppColors
import loadingview.LoadingScreen
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * Holds the row that PaymentHistoryScreen draws as the first entry of its list.
 */
internal object ListPreviews {
    val itemPreview: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer and the one after the title share the free width equally, so the title
            // sits midway between the left edge and the 133dp button area.
            Spacer(modifier = Modifier
                .height(24.dp)
                .weight(1f))
            Text(
                stringResource(id = R.string.final_returns_tax_details),
                fontSize = TextFontSize.FontSize18,
                color = AppColors.iconHeatherPurple,
                modifier = Modifier.wrapContentSize(Alignment.Center)
            )
            Spacer(modifier = Modifier
                .height(24.dp)
                .weight(1f))
            Row(
                modifier = Modifier
                    .width(133.dp)
                    .wrapContentHeight()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                BackButton(onClick = {

                })
            }
        }
    }
}

@Composable
fun PaymentHistoryScreen(
    contentPadding: PaddingValues,
    onItemClick: (String) -> Unit = {},
    onClose: () -> Unit = {} ,
    items: List<DetailMenuList2>?,
    visible: Boolean,
    expandable: Boolean,
) {
    Box(
        modifier = Modifier
            .background(AppColors.ivory)
            .fillMaxSize()
            .testTag("payment_history_screen"),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier
                .background(AppColors.ivory)
                .fillMaxWidth()
                .fillMaxHeight()
                .testTag("payment_history_list"),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item {
                ListPreviews.itemPreview()
            }

            // With null items the count is 0, so only the header and footer entries are drawn.
            items(items?.size?:0) { index ->
                val item = items?.get(index)
                val title = item?.title() ?: ""
                // This is null only when there is no item; otherwise the item's own rule, given
                // the expandable flag, decides whether its amount is hidden.
                val hidden = item?.isAmountHidden(expandable)
                // A hidden amount shows a hyphen; no item shows nothing
                val amountText = when (hidden) {
                    true -> stringResource(R.string.hyphen)
                    // The hyphen is passed to formatAmount as its fallback text, and the item is
                    // known to be present because hidden was non-null.
                    false -> item!!.effectiveChargeAmount.formatAmount(stringResource(R.string.hyphen))
                    null -> ""
                }
                PaymentHistoryListItem(
                    modifier = Modifier.testTag("history_list_$index"),
                    title = title,
                    amount = amountText,
                    onClick = { onItemClick(item?.reportKey() ?: "") },
                )
            }

            // The footer entry is always added but stays empty unless visible is true.
            item {
                if (visible) {
                    // remember keyed on onClose keeps the same wrapper lambda across
                    // recompositions until onClose itself changes.
                    TaxReturnDetailsScreen.TaxReturnDetails(onDetailsClick = remember(onClose) { { onClose() } })
                }
            }
        }
    }
}

@Composable
fun PaymentHistoryBottomSheet(
    height: Dp = 90.dp,
    onDismiss: () -> Unit = {},
    onItemClick: (String) -> Unit = {},
    onClose: () -> Unit = {} ,
    items: List<DetailMenuList2>?,
    visible: Boolean,
    expandable: Boolean,
) {
    // Sorting descending puts the latest closing date at the top, and a null list stays null so
    // the screen shows no item rows.
    val sortedItems = items?.sortedByDescending { it.customerChargeClosingYmd }
    Column {
        // The top bar receives the height as a plain number through value, so the default of 90dp
        // becomes 90.
        TopBarDialog( height = height.value, onClose = remember(onDismiss) { { onDismiss() } })
        PaymentHistoryScreen(
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp, bottom = height) ,
            onItemClick = remember(onItemClick) { { value: String -> onItemClick(value) } },
            onClose = remember(onClose) { { onClose() } },
            items = sortedItems,
            visible = visible,
            expandable = expandable,
        )
    }
}

@Composable
fun PaymentHistoryRoute() {
    val viewModel = LocalPaymentHistoryViewModelFactory.current()
    // Non-null assertion: a null state value throws here.
    val uiState = viewModel.state.collectAsState().value!!
    val effect = viewModel.effects()
    val activity = getActivity()
    // If the extra is absent, loginAuth is null, so items are null, the details block is hidden
    // and the expandable check receives null.
    var loginAuth: PaymentHistoryScreenData? = activity?.intent?.getParcelableExtra("START_PAYMENT_HISTORY")
    // Effects are collected inside a launched effect tied to this composable, so each one is
    // handled once while the screen is in composition.
    effect.collectInLaunchedEffect { effect ->
        when (effect) {
            is PaymentHistoryResult.NoChange -> {
                if (activity != null)
                    // NoChange opens the reissue detail web page, sliding in from the right, on
                    // top of this activity.
                    activity.startActivitySlideInRight(activity.navigation.webIntent(WebDestination.ReissueDetailExpansion))
            }
            is PaymentHistoryResult.ShowErrorDialog -> {
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    beforeAction = {},
                    afterAction = {},
                    settings = NetworkErrorDialogSettings(
                        actionOnTapEvent = { viewModel.sendEvent(event = effect.sourceEvent) },
                        actionCancel = {},
                        actionOnLoadScreen = {},
                        isOnLoadScreen = false,
                    ),
                    dismissable = false,
                )
            }
        }
    }

    // Dismissing the sheet finishes with RESULT_OK and no result data.
    fun trmSetting() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finishActivityWithResultSlideOutBottomDefault()
    }

    fun onClickHandler(v: String) {
        // An item tap returns its report key under START_PAYMENT_REPORT, so the caller can tell
        // this result apart from a plain dismissal.
        val returnIntent = Intent().putExtra("START_PAYMENT_REPORT", v)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finishActivityWithResultSlideOutBottomDefault()
    }

    PaymentHistoryBottomSheet(
        onDismiss = ::trmSetting,
        onItemClick = ::onClickHandler,
        onClose = {
            viewModel.sendEvent(PaymentHistoryEvent.TaxReturnDetailsClick)
        },
        items = loginAuth?.paymentHistory?.detailMenuList,
        visible = loginAuth?.paymentHistory?.finalReturnInfo?.shouldShowMenu ?: false,
        expandable = hasTag(loginAuth?.loginAuth, ServiceMenuType.API_FAMILY_DETAILS)
    )
    // The loading overlay is drawn after the sheet, and it shows while the payment history session
    // resource is still Empty.
    LoadingScreen(isLoading = uiState.paymentHistorySession is Resource.Empty)
}
