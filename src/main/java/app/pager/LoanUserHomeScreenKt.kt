/*
 * Builds the home screen for loan users with Jetpack Compose. LoanUserHomeRoute reads state and
 * one-shot effects from a store taken from a composition local, and turns effects into navigation
 * or error dialogs. It hands click lambdas to LoanUserHomeScreen, which starts no activities
 * itself. The screen stacks a notification icon, a disabled card view, up to two payment entries,
 * a menu list and a last-login line inside one vertical scroll. Taps flow back up as callbacks to
 * the route, which either sends events to the store or starts activities directly.
 */
package app.pager

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.marketing.hasTag
import app.ui.VerticalSpacer
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.jaldevik.my.R
import app.navigation.startActivitySlideInRight
import app.navigation.startActivityWithFade
import app.navigation.startActivitySlideInBottom
import app.ui.CommonShapeListItemContent
import app.ui.ContentSurface
import app.ui.DoubleShadowBox
import app.ui.ItemList
import app.ui.LoadingIndicator
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.customShadow
import app.loan.home.LoanHomeEffect
import app.loan.home.LoanHomeEvent
import app.loan.home.LoanHomeState
import app.loan.home.LoanUserHomeLocals.LocalLoanUserHomeViewModelFactory
import app.model.AnalyticsScreen
import app.model.PaymentHistory
import app.model.ServiceMenuType
import app.model.AnalyticsEvent
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.auth.state.convertDateFormat
import app.ui2.NetworkErrorDialogSettings
import app.home.cards.HomeCardItem
import app.home.cards.NotificationIcon
import app.home.cards.PaymentDetails

/**
 * Shows at most two payment entries in a shadowed card. When the history is null or its list is
 * empty, it emits nothing, not even the trailing spacer.
 */
@Composable
fun PaymentListSection(
    modifier: Modifier = Modifier,
    showDetailMenu: Boolean = false,
    paymentHistory: PaymentHistory?,
    onPaymentListItemClicked: (index: Int, event: AnalyticsEvent) -> Unit,
) {
    // Sorts ascending by toYearMonth and keeps the first two, which are the two smallest keys. For
    // keys A<B<C, the result is A then B. A null history or list becomes an empty list through
    // orEmpty.
    val detailMenuListItems =
        paymentHistory?.detailMenuList
            ?.sortedBy { paymentListItem -> paymentListItem.toYearMonth() }
            ?.take(2)
            .orEmpty()

    if (detailMenuListItems.isNotEmpty()) {
        DoubleShadowBox(
            modifier =
                modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .customShadow()
                    .clip(Insets2.card)
                    .background(AppColors.cardBackground),
        ) {
            Column {
                // The index is the position in the sorted, trimmed list, not in the original
                // detailMenuList. The caller receives this same index and uses it as the month
                // index.
                detailMenuListItems.forEachIndexed { index, item ->
                    if (index > 0) {
                        // Dividers go between entries only, so two entries get exactly one divider
                        // and a single entry gets none.
                        Divider(color = AppColors.dividerGray)
                    }

                    // hasNext is passed as true for every entry, including the last. The per-entry
                    // divider follows showDetailMenu.
                    PaymentDetails(
                        isFirst = index == 0,
                        hasNext = true,
                        showDivider = showDetailMenu,
                        index = index,
                        currentPaymentInfo = item,
                        onPaymentListItemClicked = { onPaymentListItemClicked(index, AnalyticsEvent.fromIndex(index) ?: AnalyticsEvent.HOME_A_TOP_PAYMENT_INFO) },
                    )
                }
            }
        }
        // Inside the if, so an empty section leaves no extra 16dp gap above the menu.
        VerticalSpacer(Modifier, 16.dp)
    }
}

/**
 * Renders the home screen from state alone. Every user action goes out through a callback, so this
 * composable starts no activities and sends nothing to the store.
 */
@Composable
fun LoanUserHomeScreen(
    state: LoanHomeState,
    scrollState: ScrollState = rememberScrollState(),
    onNotificationIconClick: () -> Unit,
    onOtherCardClicked: () -> Unit,
    onPaymentListItemClicked: (index: Int, event: AnalyticsEvent) -> Unit,
    onNotificationAboutLostAndStolenMenuClick: () -> Unit,
    onGarleRoMenuClick: () -> Unit,
    onMyPageMenuClick: () -> Unit,
    onCashingTransferMenuClick: () -> Unit,
    onBrowserMyJCBLinkClick: () -> Unit,
) {
    ContentSurface()

    Column(
        modifier =
            Modifier
                .wrapContentHeight()
                .background(AppColors.screenBackground)
                .verticalScroll(scrollState)
                .testTag(tag = "loan_user_home_screen"),
    ) {
        val loginAuth = state.loginAuth
        // The badge shows only once loading is done and hasNewNotification is exactly true. A null
        // loginAuth or appServiceData hides it.
        NotificationIcon(
            showBadge = !state.isLoading && loginAuth?.appServiceData?.hasNewNotification == true,
            onNotificationIconClick = onNotificationIconClick,
        )

        // The card is disabled with an empty card-click handler, so only the other-card action
        // does anything here.
        HomeCardItem(
            enabled = false,
            card = state.loginAuth?.cardData,
            onCardClick = {},
            onOtherCardClick = onOtherCardClicked,
        )
        Spacer(modifier = Modifier.height(32.dp))

        // The detail-menu dividers follow the family-details tag. When getOrNull yields null,
        // PaymentListSection draws nothing.
        PaymentListSection(
            showDetailMenu = hasTag(state.loginAuth, ServiceMenuType.API_FAMILY_DETAILS),
            paymentHistory = state.paymentHistory.getOrNull(),
            onPaymentListItemClicked = onPaymentListItemClicked,
        )

        // The cashing and transfer menu item depends on this service being available, not just
        // present; payment detail dividers use hasTag instead.
        val showLoanMenu = hasTag(state.loginAuth, ServiceMenuType.API_SPAP_GNAVI_FINANCE_BORROW)
        // The shadow comes from this modifier, because LoanUserMenuList asks ItemList for no
        // shadow of its own.
        LoanUserMenuList(
            modifier = Modifier.padding(horizontal = 16.dp).customShadow(blurRadius = 10.dp),
            showLoanMenu = showLoanMenu,
            onNotificationAboutLostAndStolenMenuClick = onNotificationAboutLostAndStolenMenuClick,
            onGarleRoMenuClick = onGarleRoMenuClick,
            onMyPageMenuClick = onMyPageMenuClick,
            onCashingTransferMenuClick = onCashingTransferMenuClick,
            onBrowserMyJCBLinkClick = onBrowserMyJCBLinkClick,
        )
        Spacer(modifier = Modifier.height(24.dp))

        val loginGuideData = state.loginAuth?.loginGuideData
        // A missing last-login value becomes an empty string before conversion, and the check
        // below hides the line if conversion gives nothing.
        val lastLogin = loginGuideData?.lastLoginDatetime.orEmpty()
        // Turns a 14-digit year-month-day-hour-minute-second string into year.month.day, two
        // spaces, then hour:minute. Seconds are dropped.
        val date =
            convertDateFormat(
                lastLogin,
                "yyyyMMddHHmmss",
                outputFormat = SimpleDateFormat("yyyy.MM.dd  HH:mm", Locale.JAPAN),
            )
        // Skips the label when convertDateFormat returns null or an empty string, so bad or absent
        // input shows no date.
        if (!date.isNullOrEmpty()) {
            Text(
                text = stringResource(id = R.string.lastLoginDate, date),
                style = IconSize.SIZE_10.toTextStyle(color = AppColors.slateGray),
            )
        }

        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Connects the store to the screen and handles navigation. The caller can pass isLoadedState to
 * observe loading; by default a locally remembered state is used.
 */
@Composable
fun LoanUserHomeRoute(
    isLoadedState: MutableState<Boolean> = remember { mutableStateOf(false) },
    onNotificationIconClick: () -> Unit,
) {
    // The composition local holds a factory that is invoked here to get the store.
    val store = LocalLoanUserHomeViewModelFactory.current()

    // collectAsState recomposes the route on each new state emitted by the store.
    val state = store.state.collectAsState().value
    val effects = store.effects

    val activity = getActivity()

    // Tracks the screen on every ON_RESUME, so coming back from any activity started below records
    // it again.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                activity?.trackAnalyticsState(AnalyticsScreen.LoanUserHome)
            }

            else -> {}
        }
    }

    // Keyed on the boolean, so the write runs on first composition and again only when isLoaded
    // flips.
    LaunchedEffect(key1 = state.isLoaded()) {
        isLoadedState.value = state.isLoaded()
    }

    // Effects are collected for as long as the route is in composition.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is LoanHomeEffect.NavigateToUsageStatementDetails -> {
                // With no activity available, the effect is dropped and no navigation happens.
                activity?.run {
                    startActivityWithFade(
                        intent =
                            navigation.webIntent(
                                destination = WebDestination.UsageStatementDetail(monthIndex = effect.monthIndex),
                            ),
                    )
                }
            }

            is LoanHomeEffect.ShowErrorDialog -> {
                // Retry sends the failed source event to the store again. isOnLoadScreen is true
                // only when that event was Initialize.
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    settings =
                        NetworkErrorDialogSettings(
                            actionOnLoadScreen = {
                                store.send(effect.sourceEvent)
                            },
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = effect.sourceEvent is LoanHomeEvent.Initialize,
                        ),
                )
            }
        }
    }

    // A notification tap informs the store first and then the caller. A payment tap sends the
    // entry's analytics event, then a PaymentListItemClick whose monthIndex is the list index.
    LoanUserHomeScreen(
        state = state,
        onNotificationIconClick = {
            store.send(LoanHomeEvent.NotificationIconClick)
            onNotificationIconClick()
        },
        onOtherCardClicked = {
            activity?.run {
                // The analytics action is sent before the card-switch activity starts.
                sendAction(AnalyticsEvent.HOME_A_CARD_SWITCH)
                startActivityWithFade(navigation.cardSwitchIntent())
            }
        },
        onPaymentListItemClicked = { index, event ->
            activity?.sendAction(event)
            store.send(LoanHomeEvent.PaymentListItemClick(monthIndex = index))
        },
        onNotificationAboutLostAndStolenMenuClick = {
            activity?.let { it.startActivitySlideInBottom(it.navigation.troubleActivityIntent()) }
        },
        onGarleRoMenuClick = {
            activity?.run { startActivitySlideInRight(navigation.securityIntent()) }
        },
        onMyPageMenuClick = {
            activity?.run { startActivitySlideInRight(navigation.menuIntent()) }
        },
        onCashingTransferMenuClick = {
            activity?.run { startActivityWithFade(intent = navigation.webIntent(destination = WebDestination.CashingTransfer)) }
        },
        onBrowserMyJCBLinkClick = {
            activity?.run { startActivityWithFade(intent = navigation.webIntent(destination = WebDestination.OtherServices)) }
        },
    )
    // Drawn after the screen so it appears over it. It follows only the payment history's Loading
    // state, not the login data.
    LoadingIndicator(
        modifier = Modifier,
        isLoading = state.paymentHistory is Resource.Loading,
    )
}

/**
 * Builds four menu rows, or five when showLoanMenu is true, with every row ending in a right
 * arrow.
 */
@Composable
fun LoanUserMenuList(
    modifier: Modifier = Modifier,
    showLoanMenu: Boolean,
    onNotificationAboutLostAndStolenMenuClick: () -> Unit,
    onGarleRoMenuClick: () -> Unit,
    onMyPageMenuClick: () -> Unit,
    onCashingTransferMenuClick: () -> Unit,
    onBrowserMyJCBLinkClick: () -> Unit,
) {
    // A fixed 10f corner radius and no built-in shadow; the caller's modifier adds the shadow.
    ItemList(
        modifier = modifier.testTag(tag = "Loan user menu"),
        dividerColor = AppColors.dividerGray,
        backgroundColor = AppColors.cardBackground,
        cornerRadius = 10f,
        withShadow = false,
        items =
            listOfNotNull(
                if (showLoanMenu) {
                    // When shown, the cashing and transfer row comes first in the list.
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.cashingTransferMenuLabel),
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = onCashingTransferMenuClick,
                    )
                } else {
                    // listOfNotNull drops this null, so the hidden row leaves no empty slot or
                    // extra divider.
                    null
                },
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.notificationAboutLostAndStolenMenuLabel),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onNotificationAboutLostAndStolenMenuClick,
                ),
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.garleRoMenuLabel),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onGarleRoMenuClick,
                ),
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.myPageMenuLabel),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onMyPageMenuClick,
                    testTag = "loan_card_my_page",
                ),
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.otherServicesMenuLabel),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onBrowserMyJCBLinkClick,
                ),
            ),
    )
}
