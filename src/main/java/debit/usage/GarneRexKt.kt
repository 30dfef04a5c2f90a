/*
 * Renders the debit usage history screen and connects it to a store. GarneRexRoute reads state, an
 * effect flow and an event sink from the store. It passes the state through DebitPaymentContent
 * into GarneRexScreen, which lists either payment terms or overdraft entries. A tap on a row sends
 * that row's targetIndex back as a click event. Effects collected from the store open web detail
 * pages, show an error dialog or report an analytics screen id. Each lifecycle resume sends a
 * refresh event, and a loading overlay covers the screen while webViewMainSession is
 * Resource.Empty.
 */
package debit.usage

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.TopAppBar
import app.ui.AutoSizeText
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import androidx.compose.foundation.clickable
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.formatCardExpiry
import ui.core.use
import app.ui2.NetworkErrorDialogSettings
import app.navigation.finishActivitySlideOutBottom
import app.navigation.startActivitySlideInBottom
import app.garnerex.GarneRexEffect
import app.garnerex.GarneRexEvent
import app.garnerex.currentStore
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen

/**
 * Shows only one of the two lists, chosen by isDisplayDebitDetail, and ignores the other list even
 * when it has entries. If the chosen list is empty, only the two 8dp spacers remain.
 */
@Composable
fun GarneRexScreen(
    contentPadding: PaddingValues,
    isDisplayDebitDetail: Boolean,
    detailMenuList: List<DebitDetailMenu>,
    overdraftDetailMenuList: List<DebitOverdraftDetail>,
    onTapPaymentItem: (Int) -> Unit = {},
    onTapOverdraftItem: (Int) -> Unit = {},
) {
    Box(
        modifier = Modifier
            .background(AppColors.ivory)
            .fillMaxSize()
            .navigationBarsPadding()
            .testTag("debit_usage_history_screen"),
    ) {
        // contentPadding is applied inside the list, so the 24dp side insets from
        // DebitPaymentContent move the rows inward while the scrollable area still fills the
        // screen.
        LazyColumn(
            modifier = Modifier
                .background(AppColors.ivory)
                .fillMaxWidth()
                .fillMaxHeight(),
            contentPadding = contentPadding,
        ) {
            // Leading spacer giving an 8dp gap above the first row.
            item {
                Spacer(modifier = Modifier.padding(top = 8.dp))
            }

            if (isDisplayDebitDetail) {
                // Items are created by count and looked up by index, so every index stays within
                // the list that was passed in for this composition.
                items(detailMenuList.size) { index ->
                    GarneRexListItem(debitDetailMenu = detailMenuList[index], onTap = onTapPaymentItem)
                }
            } else {
                items(overdraftDetailMenuList.size) { index ->
                    DebitOverdraftListItem(
                        debitOverdraftDetailMenu = overdraftDetailMenuList[index],
                        onTap = onTapOverdraftItem,
                    )
                }
            }

            item {
                Spacer(modifier = Modifier.padding(bottom = 8.dp))
            }
        }
    }
}

/**
 * One payment-term row. The clip comes before background so the white fill gets the 8dp rounded
 * corners. A tap reports the menu's targetIndex, not the row's position in the list.
 */
@Composable
fun GarneRexListItem(
    debitDetailMenu: DebitDetailMenu,
    onTap: (Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.white)
            .fillMaxWidth()
            .clickable { onTap(debitDetailMenu.targetIndex) }
            .testTag("debit_usage_list_item"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both term dates go through formatCardExpiry, and a null result becomes an empty string,
        // so the string resource always receives two arguments. weight(1f) takes the free width
        // and pushes the arrow to the end.
        Text(
            text = stringResource(
                R.string.homeScreenDebitTerms,
                formatCardExpiry(debitDetailMenu.targetTermStartDate).orEmpty(),
                formatCardExpiry(debitDetailMenu.targetTermEndDate).orEmpty(),
            ),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 16.dp,
                bottom = 16.dp
            ).weight(1f).testTag("debit_usage_list_item_date"),
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.deepBlue)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "arrow_right",
            modifier = Modifier.padding(end = 20.dp),
        )
    }
}

/**
 * Stateless layout that stacks the top bar above the list. It supplies the 24dp horizontal padding
 * and forwards both tap callbacks unchanged.
 */
@Composable
fun DebitPaymentContent(
    onBack: () -> Unit = {},
    isDisplayDebitDetail: Boolean,
    detailMenuList: List<DebitDetailMenu>,
    overdraftDetailMenuList: List<DebitOverdraftDetail>,
    showPaymentDetails: (Int) -> Unit = {},
    showOverdraftDetails: (Int) -> Unit = {},
) {
    Column {
        TopAppBar(
            title = stringResource(R.string.debitPaymentListTitle),
            onCloseClick = onBack,
        )
        GarneRexScreen(
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
            isDisplayDebitDetail = isDisplayDebitDetail,
            detailMenuList = detailMenuList,
            overdraftDetailMenuList = overdraftDetailMenuList,
            onTapPaymentItem = showPaymentDetails,
            onTapOverdraftItem = showOverdraftDetails,
        )
    }
}

/**
 * Entry point that connects the store to the UI. It turns lifecycle events and store effects into
 * actions on the hosting activity.
 */
@Composable
fun GarneRexRoute() {
    val activity = getActivity()

    val store = currentStore()
    // Splits the store into current state, a flow of one-off effects and the function that sends
    // events to it.
    val (state, effectFlow, onEvent) = use(store)

    // The observer is remembered against onEvent, so recompositions hand LifecycleEventEffect the same
    // instance. It only needs re-registering when the store's event sink changes.
    val lifecycleObserver = remember(onEvent) {
        { _: LifecycleOwner, lifecycleEvent: Lifecycle.Event ->
            when (lifecycleEvent) {
                // Only ON_RESUME sends RefreshEvent, so the data reloads each time the lifecycle
                // resumes, including the first time.
                Lifecycle.Event.ON_RESUME -> onEvent(GarneRexEvent.RefreshEvent)
                else -> Unit
            }
        }
    }
    LifecycleEventEffect(lifecycleObserver)
    // Every branch calls the activity through ?., so if getActivity returns null the effect is
    // dropped without any action.
    effectFlow.collectInLaunchedEffect {
        when (it) {
            is GarneRexEffect.ShouldShowPaymentDetailsView -> {
                // The effect's targetIndex selects the web destination. The page slides in from
                // the bottom, matching the slide-out used by onBack.
                activity?.startActivitySlideInBottom(
                    activity.navigation.webIntent(
                        WebDestination.DebitPaymentDetails(it.targetIndex)
                    )
                )
            }

            is GarneRexEffect.ShouldShowOverdraftDetailsView -> {
                // Same path as the payment branch, but for an overdraft entry's detail page.
                activity?.startActivitySlideInBottom(
                    activity.navigation.webIntent(
                        WebDestination.DebitOverdraftDetails(it.targetIndex)
                    )
                )
            }

            is GarneRexEffect.ShowErrorDialog -> {
                // The error carries the event that failed. The load-screen action sends that same
                // event to the store again, while cancel and tap do nothing.
                activity?.showErrorDialog(
                    it.appError,
                    event = it.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = { onEvent(it.sourceEvent) },
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = false,
                    )
                )
            }

            is GarneRexEffect.SendTrackStateAndOperationInfo -> {
                // Forwards the screen id from the effect to the activity's analytics call.
                activity?.trackAnalyticsState(it.screenId)
            }
        }
    }

    // Both tap handlers are remembered against onEvent, so recompositions pass the same lambda
    // instances. Each handler wraps the tapped targetIndex in a click event.
    DebitPaymentContent(
        onBack = { activity?.finishActivitySlideOutBottom() },
        isDisplayDebitDetail = state.isDisplayDebitDetail,
        detailMenuList = state.debitDetailMenuList,
        overdraftDetailMenuList = state.debitOverdraftDetailList,
        showPaymentDetails = remember(onEvent) {
            { onEvent(GarneRexEvent.PaymentItemClick(it)) }
        },
        showOverdraftDetails = remember(onEvent) {
            { onEvent(GarneRexEvent.OverdraftItemClick(it)) }
        }
    )
    // Overlays the loading view while webViewMainSession equals Resource.Empty, and removes it
    // once the session holds any other Resource value.
    LoadingScreen(state.webViewMainSession == Resource.Empty, false)
}

/**
 * One overdraft row, with a date line above a right-aligned amount and an arrow at the end. A tap
 * reports the entry's targetIndex.
 */
@Composable
fun DebitOverdraftListItem(
    debitOverdraftDetailMenu: DebitOverdraftDetail,
    onTap: (Int) -> Unit,
) {
    val formatDate = debitOverdraftDetailMenu.actualPaymentYmd

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.white)
            .fillMaxWidth()
            .clickable { onTap(debitOverdraftDetailMenu.targetIndex) }
            .testTag("debit_overdraft_usage_list_item"),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = if (debitOverdraftDetailMenu.isDetailExist) {
                    stringResource(
                        R.string.simplePeriodDate,
                        formatCardExpiry(formatDate).orEmpty(),
                    )
                } else {
                    // Without a full date only the first six characters are formatted
                    stringResource(
                        R.string.simplePeriodDate,
                        formatCardExpiry(
                            if (formatDate.length > 6) {
                                // For example, an 8-character value keeps only characters 0 to 5.
                                // The length check means shorter values never reach substring, so
                                // it cannot go out of range.
                                formatDate.substring(0, 6)
                            } else {
                                // A value of 6 or fewer characters, including an empty one, is
                                // passed through unchanged.
                                formatDate
                            }
                        ).orEmpty(),
                    )
                },
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, bottom = 4.dp)
                    .height(20.dp)
                    .testTag("debit_overdraft_usage_list_item_date"),
                style = IconSize.SIZE_14.toTextStyle(color = AppColors.deepBlue),
            )

            // Arrangement.End pushes the amount and the yen label to the right edge of the column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 12.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // The amount is held to one line of fixed 22dp height with an ellipsis, and
                // alignByBaseline lines it up with the yen label that follows.
                AutoSizeText(
                    text = debitOverdraftDetailMenu.chargeAmount.formatAmount("0"),
                    style = IconSize.SIZE_22.toTextStyle(color = AppColors.rose),
                    modifier = Modifier
                        .height(22.dp)
                        .alignByBaseline()
                        .testTag("debit_overdraft_usage_list_item_amount"),
                    fontSize = 22.sp,
                    shrinkRatio = 0.9f,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The 12sp bold yen label shares a baseline with the larger 22sp amount, so both
                // sit on the same text line despite their different sizes.
                Text(
                    text = stringResource(R.string.yen),
                    style = IconSize.SIZE_12.bold(),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .alignByBaseline()
                        .testTag("debit_overdraft_usage_list_item_yen"),
                    color = AppColors.rose,
                )
            }
        }

        // The trailing arrow matches the payment row and sits after the weighted column, so it
        // stays at the end.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "arrow_right",
            modifier = Modifier.padding(end = 20.dp),
        )
    }
}
