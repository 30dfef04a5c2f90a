/*
 * Builds a home screen with Jetpack Compose and wires it to a view model. MidaVoUserHomeScreen
 * gets a view model from MidaVoUserHomeLocals, collects its state and one-off effects, and passes
 * the state plus click handlers down to MidaVoScreen. MidaVoScreen lays out one scrolling column:
 * notification icon, card, the debit summary from MidaVoContent, the menu from MidaVoMenuList, and
 * a bottom area. Each click comes back up as a lambda. The lambda either dispatches a
 * MidaVoHomeEvent to the view model or starts an activity from the hosting NetworkErrorActivity.
 * Effects from the view model open error dialogs or detail web screens.
 */
package app.payment.callbacks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.auth.state.WebDestination
import app.auth.state.containsAny
import app.model.AnalyticsEvent
import app.model.ServiceStatus2
import app.model.ServiceType
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.Insets2
import app.ui.ErrorScreen
import app.ui.CommonShapeListItemContent
import app.ui.DoubleShadowBox
import app.ui.ItemList
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.VerticalSpacer
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.customShadow
import app.ui.extensions.formatCardExpiry
import app.ui.homeBackground
import app.home.cards.HomeBottomArea
import app.home.cards.HomeCardItem
import app.home.cards.NotificationIcon
import app.home.cards.DebitListLayout
import app.home.cards.PaymentListItem
import app.midavo.home.MidaVoHomeEffect
import app.midavo.home.MidaVoHomeEvent
import app.midavo.home.MidaVoHomeState
import app.midavo.home.MidaVoUserHomeLocals
import app.navigation.startActivityWithFade
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import jp.co.jaldevik.my.R

/**
 * Renders a card with at most two rows. The payment row uses the paymentHistory entry with the
 * lowest targetIndex, and the overdraft row is chosen the same way from overdraftHistory. When
 * neither history yields an entry, it emits nothing, not even the trailing spacer. A null history
 * and an empty detailMenuList therefore hide the block in the same way.
 */
@Composable
fun MidaVoContent(
    modifier: Modifier = Modifier,
    paymentHistory: DebitPaymentHistory?,
    overdraftHistory: DebitOverdraftHistory?,
    onDebitPaymentListItemClicked: () -> Unit,
    onDebitPaymentListItemSwitched: (Boolean) -> Unit = {},
    onDebitOverdraftListItemClicked: () -> Unit,
    onDebitOverdraftListItemSwitched: (Boolean) -> Unit = {},
) {
    // sortedBy is stable, so among equal targetIndex values the first listed entry wins. For
    // example, indexes [2, 0, 1] pick the entry with 0.
    val paymentItem = paymentHistory?.detailMenuList?.sortedBy { it.targetIndex }?.firstOrNull()
    val overdraftItem = overdraftHistory?.detailMenuList?.sortedBy { it.targetIndex }?.firstOrNull()

    if (paymentItem == null && overdraftItem == null) {
        return
    }

    DoubleShadowBox(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .customShadow()
            .clip(Insets2.roundedShape.medium)
            .background(color = AppColors.white),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two placeholders of homeScreenDebitTerms get the formatted start and end dates.
            // A null result from formatCardExpiry becomes an empty string instead of leaving the
            // placeholder unfilled.
            paymentItem?.let {
                DebitListLayout(
                    enabled = true,
                    hasTerms = true,
                    text = stringResource(
                        id = R.string.homeScreenDebitTerms,
                        formatCardExpiry(it.targetTermStartDate).orEmpty(),
                        formatCardExpiry(it.targetTermEndDate).orEmpty(),
                    ),
                    hasMultipleDetails = (paymentHistory?.detailMenuList?.size ?: 0) > 1,
                    onClick = onDebitPaymentListItemClicked,
                    onCheckedChange = onDebitPaymentListItemSwitched,
                )
            }

            // The divider appears only when both rows are shown, so a lone row never gets a
            // separator under it.
            if (paymentItem != null && overdraftItem != null) {
                Divider(color = AppColors.mistGray)
            }

            overdraftItem?.let {
                val actualPaymentYmd = it.actualPaymentYmd
                // The overdraft row is enabled only when there is no payment row. With both
                // present, it is still shown, but disabled.
                PaymentListItem(
                    enabled = paymentItem == null,
                    expanded = true,
                    text = if (it.isDetailExist) {
                        stringResource(R.string.paymentDate, formatCardExpiry(actualPaymentYmd).orEmpty())
                    } else {
                        // Without details, the date is cut to its first six characters before
                        // formatting. A length-8 value keeps characters 0 to 5. A 4-character
                        // value is kept whole, because the end index is capped at the length, so
                        // substring never runs past the end. The amount then shows "0".
                        stringResource(
                            id = R.string.simplePeriodDate,
                            formatCardExpiry(actualPaymentYmd.substring(
                                startIndex = 0,
                                endIndex = 6.coerceAtMost(actualPaymentYmd.length),
                            )).orEmpty(),
                        )
                    },
                    amount = if (it.isDetailExist) it.chargeAmount.formatAmount() else "0",
                    hasMultipleDetails = (overdraftHistory?.detailMenuList?.size ?: 0) > 1,
                    onClick = onDebitOverdraftListItemClicked,
                    onCheckedChange = onDebitOverdraftListItemSwitched,
                )
            }
        }
    }
    // The spacer follows the box, so it is added only when the box is; the early return skips
    // both.
    VerticalSpacer(Modifier, 16.dp)
}

/**
 * Stateless layout of the whole screen: everything shown comes from state, and every interaction
 * goes to a callback. Both history links route to onHistoryLinkClicked. They are told apart only
 * by the Boolean the rows pass through onCheckedChange.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
fun MidaVoScreen(
    state: MidaVoHomeState,
    scrollState: ScrollState = rememberScrollState(),
    onNotificationIconClick: () -> Unit,
    onOtherCardClicked: () -> Unit,
    onDebitPaymentItemClicked: () -> Unit,
    onDebitOverdraftItemClicked: () -> Unit,
    onHistoryLinkClicked: (Boolean) -> Unit,
    onNotificationAboutLostAndStolenMenuClick: () -> Unit,
    onGarleRoMenuClick: () -> Unit,
    onDorleRixCalraRaMenuClick: () -> Unit,
    onMyPageMenuClick: () -> Unit,
    onBrowserMyJCBLinkClick: () -> Unit,
) {
    // verticalScroll uses the passed scrollState, so a caller that supplies its own can read or
    // restore the position. The test tag lets UI tests find the scrolling column.
    val modifier = Modifier
        .wrapContentHeight()
        .background(AppColors.clear)
        .verticalScroll(scrollState)
        .testTag("debit_withdrawal_user_home_screen")

    // homeBackground is called before the column, whose own background is clear.
    homeBackground()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The badge needs two things: the login data reports a new notification, and the list has
        // not been opened yet. A null loginAuth or null service data counts as no new
        // notification.
        NotificationIcon(
            showBadge = (!state.alreadyOpenedNotificationList && (state.loginAuth?.appServiceData?.hasNewNotification == true)),
            onNotificationIconClick = onNotificationIconClick,
        )

        // Tapping the card itself does nothing here, because enabled is false and onCardClick is
        // empty. Only the other-card action is wired.
        HomeCardItem(
            enabled = false,
            card = state.loginAuth?.cardData,
            onCardClick = {},
            onOtherCardClick = onOtherCardClicked,
        )

        Spacer(
            modifier = Modifier.height(32.dp),
        )

        // getOrNull gives null when a history is not available. MidaVoContent then hides that row,
        // or the whole block if both are null.
        MidaVoContent(
            paymentHistory = state.paymentHistory.getOrNull(),
            overdraftHistory = state.overdraftHistory.getOrNull(),
            onDebitPaymentListItemClicked = onDebitPaymentItemClicked,
            onDebitPaymentListItemSwitched = onHistoryLinkClicked,
            onDebitOverdraftListItemClicked = onDebitOverdraftItemClicked,
            onDebitOverdraftListItemSwitched = onHistoryLinkClicked,
        )

        val menuModifier = Modifier.padding(horizontal = 16.dp).customShadow(borderRadius = 10.dp)

        // The extra history row is requested only when the registration status matches
        // SERVICE_AVAILABLE or REMOVED, as judged by containsAny.
        MidaVoMenuList(
            modifier = menuModifier,
            onNotificationAboutLostAndStolenMenuClick = onNotificationAboutLostAndStolenMenuClick,
            onGarleRoMenuClick = onGarleRoMenuClick,
            onMyPageMenuClick = onMyPageMenuClick,
            showMyJcbHistory = state.loginAuth?.dorleRixServiceData?.registrationStatus.containsAny(
                ServiceStatus2.SERVICE_AVAILABLE,
                ServiceStatus2.REMOVED,
            ),
            onDorleRixCalraRaMenuClick = onDorleRixCalraRaMenuClick,
        )

        Spacer(
            modifier = Modifier.height(24.dp),
        )

        HomeBottomArea(
            cacheLoginDate = state.loginAuth?.loginGuideData?.lastLoginDatetime,
            onBrowserMyJCBLinkClick = onBrowserMyJCBLinkClick,
        )

        Spacer(
            modifier = Modifier.height(40.dp),
        )
    }
}

/**
 * Connects the view model to MidaVoScreen and to the hosting activity. contentReady mirrors
 * state.isContentReady() so a caller can see when loading has finished. The default is a local
 * state that no caller reads.
 */
@Composable
fun MidaVoUserHomeScreen(
    contentReady: MutableState<Boolean> = remember { mutableStateOf(false) },
    onNotificationIconClick: () -> Unit,
) {
    val viewModel = MidaVoUserHomeLocals.LocalViewModelFactory.current()
    // collectAsState recomposes this function on every new state. The click lambdas below
    // therefore read the state from the latest composition.
    val state: MidaVoHomeState by viewModel.state.collectAsState()
    val onAction: (event: MidaVoHomeEvent) -> Unit = viewModel::dispatch
    val isContentReady: Boolean = state.isContentReady()
    // getActivity may give null. In that case, every navigation, analytics and dialog call below
    // is skipped through ?., while view model events are still dispatched.
    val networkErrorActivity: NetworkErrorActivity? = getActivity()

    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // Sent on every ON_RESUME, so it fires again each time the user returns to the screen,
            // not only on first display.
            Lifecycle.Event.ON_RESUME -> networkErrorActivity?.trackAnalyticsState(ServiceType.Service228)
            else -> Unit
        }
    }

    // Keyed on isContentReady, the effect runs again only when the flag changes, then copies it
    // into the caller's state.
    LaunchedEffect(isContentReady) {
        contentReady.value = isContentReady
    }

    // Effects are one-off instructions from the view model. Each branch acts on the activity, so
    // none of them happens without one.
    viewModel.effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is MidaVoHomeEffect.ShowErrorDialog -> {
                networkErrorActivity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = { onAction(effect.sourceEvent) },
                        actionCancel = { },
                        actionOnTapEvent = { },
                        isOnLoadScreen = effect.sourceEvent is MidaVoHomeEvent.InitialLoadEvent,
                    ),
                )
            }

            is MidaVoHomeEffect.ShouldShowPaymentDetailsView -> {
                networkErrorActivity?.run {
                    // Both detail effects open a web screen from the bottom. Only the destination
                    // differs, and the effect's targetIndex picks the entry.
                    startActivitySlideInBottom(navigation.webIntent(WebDestination.DebitDetail(effect.targetIndex)))
                }
            }

            is MidaVoHomeEffect.ShouldShowOverdraftDetailsView -> {
                networkErrorActivity?.run {
                    startActivitySlideInBottom(navigation.webIntent(WebDestination.DebitOverdraftDetail(effect.targetIndex)))
                }
            }
        }
    }

    // The notification tap first dispatches DismissEvent, then calls the caller's handler, in that
    // order.
    MidaVoScreen(
        state = state,
        onNotificationIconClick = {
            onAction(MidaVoHomeEvent.DismissEvent)
            onNotificationIconClick()
        },
        onOtherCardClicked = {
            networkErrorActivity?.run {
                sendAction(AnalyticsEvent.HOME_A_CARD_SWITCH)
                startActivityWithFade(navigation.cardSwitchIntent())
            }
        },
        onDebitPaymentItemClicked = {
            networkErrorActivity?.run {
                // Analytics are sent only when an activity is present. The view model event
                // (ResumeEvent here, ReloadEvent for the overdraft row) is dispatched either way.
                sendAction(AnalyticsEvent.HOME_A_DEBIT_PAYMENT_INFO)
            }
            onAction(MidaVoHomeEvent.ResumeEvent)
        },
        onDebitOverdraftItemClicked = {
            networkErrorActivity?.run {
                sendAction(AnalyticsEvent.HOME_A_DEBIT_OVER_DRAFT_PAYMENT)
            }
            onAction(MidaVoHomeEvent.ReloadEvent)
        },
        onHistoryLinkClicked = { isPayment ->
            networkErrorActivity?.run {
                // isPayment picks the analytics event, and its negation becomes the first argument
                // to debitDetailIntent. Both history lists are always passed, each copied into an
                // ArrayList, and a list is empty when its history is not available.
                sendAction(
                    if (isPayment) {
                        AnalyticsEvent.HOME_A_DEBIT_PAYMENT_PAST_INFO
                    } else {
                        AnalyticsEvent.HOME_A_DEBIT_OVER_DRAFT_PAST_PAYMENT
                    },
                )
                startActivitySlideInBottom(
                    navigation.debitDetailIntent(
                        !isPayment,
                        ArrayList(state.paymentHistory.getOrNull()?.detailMenuList ?: emptyList()),
                        ArrayList(
                            state.overdraftHistory.getOrNull()?.detailMenuList ?: emptyList(),
                        ),
                    ),
                )
            }
        },
        onNotificationAboutLostAndStolenMenuClick = {
            networkErrorActivity?.run {
                startActivitySlideInBottom(navigation.troubleActivityIntent())
            }
        },
        onGarleRoMenuClick = {
            networkErrorActivity?.run {
                // The security and menu screens slide in from the right; the other destinations
                // here slide in from the bottom.
                startActivitySlideInRight(navigation.securityIntent())
            }
        },
        onDorleRixCalraRaMenuClick = {
            networkErrorActivity?.run {
                // The MyJCB Pay history row opens the pay history screen.
                startActivitySlideInBottom(navigation.payCalraRaIntent())
            }
        },
        onMyPageMenuClick = {
            networkErrorActivity?.run {
                startActivitySlideInRight(navigation.menuIntent())
            }
        },
        onBrowserMyJCBLinkClick = {
            networkErrorActivity?.run {
                // This sends its analytics event before opening the MypageHome web destination, so
                // the tap is recorded even if the screen fails to open.
                sendAction(AnalyticsEvent.HOME_A_MYU_J_BROWSER)
                startActivitySlideInBottom(navigation.webIntent(WebDestination.MypageHome))
            }
        },
    )

    // ErrorScreen is composed after MidaVoScreen, and its visibility follows state.hasLoadError()
    // alone.
    ErrorScreen(modifier = Modifier, visible = state.hasLoadError())
}

/**
 * Builds the menu from three fixed rows, plus a fourth just before the last one when
 * showMyJcbHistory is true. Each row has an arrow icon and a test tag, so UI tests can find every
 * entry.
 */
@Composable
fun MidaVoMenuList(
    modifier: Modifier = Modifier,
    onNotificationAboutLostAndStolenMenuClick: () -> Unit,
    onGarleRoMenuClick: () -> Unit,
    onMyPageMenuClick: () -> Unit,
    showMyJcbHistory: Boolean,
    onDorleRixCalraRaMenuClick: () -> Unit,
) {
    ItemList(
        modifier = modifier,
        dividerColor = AppColors.mistGray,
        backgroundColor = AppColors.white,
        cornerRadius = 10f,
        withShadow = false,
        items = listOfNotNull(
            CommonShapeListItemContent(
                title = stringResource(id = R.string.notificationAboutLostAndStolenMenuLabel),
                endIcon = R.drawable.ic_arrow_right,
                onClick = onNotificationAboutLostAndStolenMenuClick,
                testTag = "debit_withdrawal_lost_and_stolen",
            ),
            CommonShapeListItemContent(
                title = stringResource(id = R.string.garleRoMenuLabel),
                endIcon = R.drawable.ic_arrow_right,
                onClick = onGarleRoMenuClick,
                testTag = "debit_withdrawal_safety_support",
            ),
            if (showMyJcbHistory) {
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.dorlerixCalraRaMenuLabel),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onDorleRixCalraRaMenuClick,
                    testTag = "debit_withdrawal_my_jcb_history",
                )
            } else {
                // listOfNotNull removes this null, so the remaining rows keep their order with no
                // empty entry.
                null
            },
            CommonShapeListItemContent(
                title = stringResource(id = R.string.myPageMenuLabel),
                endIcon = R.drawable.ic_arrow_right,
                onClick = onMyPageMenuClick,
                testTag = "debit_withdraw_my_page",
            ),
        ),
    )
}
