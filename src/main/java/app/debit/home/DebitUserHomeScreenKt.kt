/*
 * Builds a Jetpack Compose debit home screen and connects it to a state store obtained from
 * currentContract. DebitUserHomeScreen collects the store's HomeState and turns taps into
 * HomeEvent dispatches, often followed by an Activity launch. It also handles one-off HomeEffect
 * values from the effects flow by navigating, showing dialogs or dispatching events back to the
 * store. DebitUserHomeContent is stateless: it draws the notification icon, card, tab row and tab
 * content from the state and passes every interaction to callbacks. One activity-result launcher
 * receives results from several launched screens and maps their result codes to tab events.
 */
package app.debit.home

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.ui2.NetworkErrorDialogSettings
import app.ui.LifecycleEventEffect
import app.ui.LoadingIndicator
import app.home.SystemBarsEffect
import app.ui.getActivity
import app.auth.state.WebDestination
import app.ui.extensions.collectInLaunchedEffect
import debit.home.HomeEffect
import debit.home.HomeEvent
import debit.home.HomeState
import debit.home.DebitUserHomeFactoryHolder.currentContract
import app.home.cards.AnimatedTabContent
import app.home.cards.HomeCardItem
import app.home.cards.HomeTabRow
import app.home.cards.NotificationIcon
import app.home.cards.SafeSettingCircleProgressStatus
import jp.co.jaldevik.my.ui.home.zenmelor.GooglePayOverlayActivity
import jp.co.jaldevik.my.ui.dorlerix.introduction.DorleRixIntroductionActivity
import app.navigation.ScreenRoute
import app.model.AnalyticsEvent
import app.model.AnalyticsScreen
import app.model.LoginCardData
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.launchForResultNoAnim
import app.navigation.launchForResultSlideInRight
import app.navigation.launchForResultWithFade
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.navigation.startActivityWithFade
import app.home.DebitPaymentScreen
import zennoro.ZennoRoContent
import app.theme2.AppColors

/**
 * Draws the home layout purely from the given state and callbacks, so it keeps no state of its own
 * beyond the scroll state it is handed.
 */
@Composable
fun DebitUserHomeContent(
    state: HomeState,
    scrollState: ScrollState = rememberScrollState(),
    onNotificationIconClick: () -> Unit,
    onCardClick: (LoginCardData) -> Unit,
    onOtherCardClick: () -> Unit,
    onTabItemClick: (Int) -> Unit,
    onPointAreaClick: () -> Unit,
    onSelectAccountBalanceMenu: () -> Unit,
    onSelectEmergencySupportMenu: () -> Unit,
    onSelectSupportMenu: () -> Unit,
    safeSettingCircleProgressStatus: SafeSettingCircleProgressStatus?,
    onMailTextTap: () -> Unit,
    onPhoneTextTap: () -> Unit,
    onJSecureTextTap: () -> Unit,
    onAbuseTextTap: () -> Unit
) {
    SystemBarsEffect()

    // The scroll state comes from the caller so that DebitUserHomeScreen can watch the scroll
    // offset and drive overlay visibility from it.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(color = AppColors.clear)
            .verticalScroll(scrollState)
            .testTag("debit_user_home_screen")
    ) {
        // The badge stays hidden while hideNotificationBadge is set; otherwise an unread notice or any unread topic shows it.
        val showBadge = !state.alreadyOpenedNotificationList &&
            (state.loginAuth?.appServiceData?.hasNewNotification == true || state.topics.any { !it.hasRead })

        NotificationIcon(showBadge = showBadge, onNotificationIconClick = onNotificationIconClick)
        // The first argument, state.isAllLoaded(), is passed by position ahead of the card data
        // from the login data.
        HomeCardItem(
            state.isAllLoaded(),
            state.loginAuth?.cardData,
            onCardClick = onCardClick,
            onOtherCardClick = onOtherCardClick
        )
        HomeTabRow(
            selectedIndex = state.tabIndex,
            onTabSelected = onTabItemClick
        )
        // The payment tab's callback reports HOME_A analytics events, while the callbacks of the
        // other content report HOME_B ones.
        AnimatedTabContent(
            selectedIndex = state.tabIndex,
            paymentContent = {
                DebitPaymentScreen(onPointAreaClick = onPointAreaClick)
            },
            garleRoContent = {
                ZennoRoContent(
                    state.loginAuth?.accountData,
                    onSelectAccountBalanceMenu,
                    onSelectEmergencySupportMenu,
                    onSelectSupportMenu,
                    safeSettingCircleProgressStatus,
                    onMailTextTap,
                    onPhoneTextTap,
                    onJSecureTextTap,
                    onAbuseTextTap
                )
            }
        )
        Spacer(modifier = Modifier.height(92.dp))
    }
}

/**
 * Holds no screen state itself: it reads everything from the store and writes overlay, overdraft
 * and safety-setting visibility into the three MutableState parameters, which a caller can pass in
 * to observe.
 */
@Composable
fun DebitUserHomeScreen(
    overlayDisplayed: MutableState<Boolean> = remember { mutableStateOf(false) },
    overdraftDisplayed: MutableState<Boolean> = remember { mutableStateOf(false) },
    safetySettingDisplayed: MutableState<Boolean> = remember { mutableStateOf(false) },
    onNavigateToPointScreen: () -> Unit
) {
    val scrollState = rememberScrollState()
    // -1 marks that no scroll position has been recorded yet, so the first run of the scroll
    // effect only stores the offset and changes nothing.
    val lastScrollPosition = remember { mutableStateOf(-1) }

    val store = currentContract()
    val stateValue = store.state.collectAsState()
    val dispatch: (HomeEvent) -> Unit = { event -> store.sendEvent(event) }
    // This is a snapshot taken at composition, so the callbacks below read the state as it was at
    // the last recomposition, not after the events they dispatch.
    val state = stateValue.value
    val effectFlow = store.effects()

    val activity = getActivity()

    LifecycleEventEffect { _, lifecycleEvent ->
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME && !state.isOverlayDisplayed) {
            // The analytics screen follows the tab: tabIndex 0 reports HomeA, and any other index,
            // for example 1, reports HomeB. Nothing is tracked on resume while the overlay state
            // is set.
            activity?.trackAnalyticsState(if (state.tabIndex == 0) AnalyticsScreen.HomeA else AnalyticsScreen.HomeB)
        }
    }

    // One launcher serves the notice list, the card switch screen and the Google Pay overlay, so
    // each branch here must fit every screen that returns through it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result.resultCode
        // A plain RESULT_OK and the notice-to-home code are handled the same way: both return the
        // user to tab 0.
        if (resultCode == Activity.RESULT_OK || resultCode == ScreenTransition.FROM_NOTICE_TO_HOME_A.requestCode) {
            dispatch(HomeEvent.SwitchTab(0))
        } else if (resultCode == ScreenTransition.FROM_OVERLAY_TO_HOME_A.requestCode) {
            dispatch(HomeEvent.Dismissed)
        } else if (resultCode == Activity.RESULT_CANCELED && state.willResetTab) {
            dispatch(HomeEvent.ResetTab)
            // This reads tabIndex from the snapshot, so the screen tracked is based on the tab
            // before ResetTab is processed.
            activity?.trackAnalyticsState(if (state.tabIndex == 0) AnalyticsScreen.HomeA else AnalyticsScreen.HomeB)
        }
    }

    // Refresh is dispatched before the notice list opens. The list is launched for a result so
    // that returning from it can switch the home screen to tab 0.
    val onNotificationIconClick: () -> Unit = {
        dispatch(HomeEvent.Refresh)
        if (activity != null) {
            activity.launchForResultNoAnim(activity.navigation.noticeListIntent(), launcher)
        }
    }

    val onCardClick: (LoginCardData) -> Unit = { card ->
        dispatch(
            HomeEvent.AnyEventActioned(
                if (state.tabIndex == 0) AnalyticsEvent.HOME_A_CARD_IMAGE else AnalyticsEvent.HOME_B_CARD_IMAGE
            )
        )
        if (activity != null) {
            // The card travels as an Intent extra, so LoginCardData has to be a type that putExtra
            // accepts, such as Parcelable or Serializable.
            val intent = activity.navigation.cardInfoIntent().putExtra("START_CARD_INFO_CONFIRM", card)
            activity.startActivityWithFade(intent)
        }
    }

    val onOtherCardClick: () -> Unit = {
        dispatch(
            HomeEvent.AnyEventActioned(
                if (state.tabIndex == 0) AnalyticsEvent.HOME_A_CARD_SWITCH else AnalyticsEvent.HOME_B_CARD_SWITCH
            )
        )
        if (activity != null) {
            // Launched for a result rather than started, so a RESULT_OK from the card switch
            // screen brings the home screen back to tab 0.
            activity.launchForResultSlideInRight(activity.navigation.cardSwitchIntent(), launcher)
        }
    }

    val onTabItemClick: (Int) -> Unit = { index -> dispatch(HomeEvent.SwitchTab(index)) }

    val onSelectAccountBalanceMenu: () -> Unit = {
        dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_ACCOUNT_BALANCE))
        if (activity != null) {
            activity.startActivitySlideInRight(activity.navigation.accountBalanceServiceIntent())
        }
    }

    val onSelectEmergencySupportMenu: () -> Unit = {
        dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_LOST_OR_STOLEN))
        if (activity != null) {
            activity.startActivitySlideInBottom(activity.navigation.troubleActivityIntent())
        }
    }

    val onSelectSupportMenu: () -> Unit = {
        dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SUPPORT))
        if (activity != null) {
            activity.startActivitySlideInBottom(activity.navigation.supportDeskActivityIntent())
        }
    }

    // Two events go out in order: first the analytics event, then PointClicked for the store to
    // act on.
    val onPointAreaClick: () -> Unit = {
        dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_A_POINT_AREA))
        dispatch(HomeEvent.PointClicked)
    }

    // Scrolling down shows the overlay, scrolling up hides it.
    LaunchedEffect(scrollState.value) {
        if (lastScrollPosition.value >= 0) {
            // The direction is the sign of the old offset minus the new one. For example, 100 then
            // 150 gives signum(-50) = -1, a downward scroll; 150 then 100 gives 1; an unchanged
            // offset gives 0 and leaves the overlay as it is.
            val direction = Math.signum((lastScrollPosition.value - scrollState.value).toDouble()).toInt()
            if (direction == -1) {
                if (!overlayDisplayed.value) {
                    overlayDisplayed.value = true
                }
            } else if (direction == 1 && overlayDisplayed.value) {
                overlayDisplayed.value = false
            }
        }
        lastScrollPosition.value = scrollState.value
    }

    // This runs again on every new state, so it can override visibility that scrolling set a
    // moment before.
    LaunchedEffect(state) {
        // While the effect overlay is needed or the state holds an error, the overlay is forced
        // on. Otherwise it is on only if one of the three state flags is set.
        if (!state.needsEffectOverlay && !state.hasError()) {
            overlayDisplayed.value =
                state.isOverlayDisplayed || state.isSafetyDataPending || state.willResetTab
        } else {
            overlayDisplayed.value = true
        }
        // The overdraft and safety-setting flags copy the state directly, whatever the scroll
        // position is.
        overdraftDisplayed.value = state.isOverlayDisplayed
        safetySettingDisplayed.value = state.isSafetyDataPending
    }

    effectFlow.collectInLaunchedEffect { effect ->
        val source = SettingScreen.QR_CODE_SCREEN
        when (effect) {
            is HomeEffect.ShowBankAccountError -> {
                // A bank account error arrives as an effect and is sent back as an event, so the
                // store can keep it in state.
                dispatch(HomeEvent.SetBankAccountError(effect.appError))
            }
            is HomeEffect.Dismiss -> {
                dispatch(HomeEvent.Resume)
            }
            is HomeEffect.ShowErrorDialog -> {
                if (activity != null) {
                    val event = effect.sourceEvent
                    // An error coming from Initialize or ResetTab counts as a load-screen error.
                    // The dialog's retry action sends the same source event again.
                    val isReload = event is HomeEvent.Initialize || event is HomeEvent.ResetTab
                    activity.showErrorDialog(
                        effect.appError,
                        event,
                        settings = NetworkErrorDialogSettings(
                            { dispatch(effect.sourceEvent) },
                            {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = isReload
                        )
                    )
                }
            }
            is HomeEffect.ShouldShowPaymentDetailsView -> {
                if (activity != null) {
                    activity.startActivitySlideInRight(
                        activity.navigation.webIntent(WebDestination.DebitPaymentDetails(effect.targetIndex))
                    )
                }
            }
            is HomeEffect.ShouldShowOverdraftDetailsView -> {
                if (activity != null) {
                    activity.startActivitySlideInRight(
                        activity.navigation.webIntent(WebDestination.DebitOverdraftDetails(effect.targetIndex))
                    )
                }
            }
            is HomeEffect.Navigation -> {
                // Each route of the pay tile opens the pay screen it names.
                if (activity != null) {
                    // This when is a statement, so any route not listed here simply does nothing.
                    when (effect.destination) {
                        ScreenRoute.PAY_24HOUR_LOCKED_SCREEN ->
                            activity.startActivitySlideInBottom(activity.navigation.destinationIntent(source))
                        ScreenRoute.INTRODUCTION_SCREEN ->
                            activity.startActivitySlideInBottom(Intent(activity, DorleRixIntroductionActivity::class.java))
                        ScreenRoute.PAY_PASSCODE_SCREEN ->
                            activity.startActivitySlideInRight(activity.navigation.authIntent(source))
                        ScreenRoute.PAY_BIOMETRIC_SCREEN ->
                            activity.startActivitySlideInRight(activity.navigation.authSettingIntent(source))
                        ScreenRoute.QR_CODE_SCREEN ->
                            activity.startActivitySlideInBottom(activity.navigation.qrCodeIntent())
                    }
                }
            }
            is HomeEffect.ShowGooglePayOverlay -> {
                // The comparison with false also skips the launch when there is no activity, and
                // the launch does not happen while the activity is finishing.
                if (activity?.isFinishing == false) {
                    activity.launchForResultWithFade(
                        Intent(activity, GooglePayOverlayActivity::class.java),
                        launcher
                    )
                }
            }
            is HomeEffect.Idle -> {
                // The Idle effect hands control to the caller's navigation to the point screen.
                onNavigateToPointScreen()
            }
            is HomeEffect.ShowWebView -> {
                if (activity != null) {
                    activity.startActivitySlideInRight(activity.navigation.webIntent(effect.url))
                }
            }
            is HomeEffect.SendTrackStateAndOperationInfo -> {
                activity?.trackAnalyticsState(effect.analyticsState)
            }
            else -> {}
        }
    }

    // The safety circle status comes from state, while each status-text callback pairs one HOME_B
    // analytics event with its own destination.
    DebitUserHomeContent(
        state,
        scrollState,
        onNotificationIconClick,
        onCardClick,
        onOtherCardClick,
        onTabItemClick,
        onPointAreaClick,
        onSelectAccountBalanceMenu,
        onSelectEmergencySupportMenu,
        onSelectSupportMenu,
        state.safetySettingCircleState,
        onMailTextTap = {
            dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_MAIL_STATUS))
            if (activity != null) {
                activity.startActivitySlideInRight(activity.navigation.webIntent(WebDestination.MailStatus))
            }
        },
        onPhoneTextTap = {
            dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_PHONE_STATUS))
            if (activity != null) {
                activity.startActivitySlideInRight(activity.navigation.webIntent(WebDestination.PhoneStatus))
            }
        },
        onJSecureTextTap = {
            dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_J_SECURE_STATUS))
            if (activity != null) {
                activity.startActivitySlideInRight(activity.navigation.webIntent(WebDestination.JSecureStatus))
            }
        },
        onAbuseTextTap = {
            dispatch(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_ABUSE_STATUS))
            if (activity != null) {
                // Unlike the three status texts, which open web pages from the right, the abuse
                // report slides in from the bottom.
                activity.startActivitySlideInBottom(activity.navigation.abuseReportIntent())
            }
        }
    )

    // It is emitted after the content and shown while needsEffectOverlay is true, the same flag
    // that forces the overlay on.
    LoadingIndicator(Modifier, state.needsEffectOverlay)
}
