/*
 * Collects the state processor's state into one value that drives every child. Readiness is
 * reported back through the caller's showLoading, and taps and tab switches are routed back to the
 * same store as events. The processor's one-off effects are collected separately, and only
 * ShowErrorDialog is acted on.
 */
package app.credit.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.home.cards.AnimatedTabContent
import app.home.cards.HomeCardItem
import app.home.cards.HomeTabRow
import app.home.cards.NotificationIcon
import app.model.AnalyticsEvent
import app.navigation.startActivitySlideInRight
import app.navigation.startActivityWithFade
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * The credit home, under [CreditUserHomeContent]: the notice icon, the logged-in card and the
 * payment / safety tab row over the selected tab's content. [showLoading] is on while a section is
 * still loading (until the state's isContentReady); the section errors show as error dialogs that retry
 * the failed event.
 */
@Composable
fun CreditUserHomeScreen(
    showLoading: MutableState<Boolean>,
    paymentContent: @Composable () -> Unit = {},
    garleRoContent: @Composable () -> Unit = {},
    onNotificationIconClick: () -> Unit,
) {
    val store = currentStateProcessor()
    val state = store.state.collectAsState().value
    val activity = getActivity()

    // Keyed on the flag itself, so the effect runs again only when readiness flips. For example,
    // not ready then ready sets showLoading to true, then to false.
    LaunchedEffect(state.isContentReady()) {
        showLoading.value = !state.isContentReady()
    }

    // Retrying from the load screen resends the very event that failed. isOnLoadScreen is true
    // only when that event was Start, and the cancel and tap actions do nothing here.
    store.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is CreditHomeAction.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = { store.sendEvent(effect.sourceEvent) },
                    actionCancel = {},
                    actionOnTapEvent = {},
                    isOnLoadScreen = effect.sourceEvent is CreditHomeEvent.Start,
                ),
            )

            else -> Unit
        }
    }

    // The whole column scrolls as one, and the test tag lets UI tests find it.
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).testTag("credit_user_home_screen")) {
        NotificationIcon(
            showBadge = state.hasUnreadNotice(),
            onNotificationIconClick = onNotificationIconClick,
        )
        // Both card callbacks record an analytics event before navigating. A tab index of 0 or
        // null picks the A events and any other index picks the B events, so a card tap on the
        // second tab records HOME_B_CARD_IMAGE.
        HomeCardItem(
            enabled = state.isAllDataLoaded(),
            card = state.loginAuthInfo?.cardData,
            onCardClick = { card ->
                store.sendEvent(CreditHomeEvent.AnyEventActioned(if ((state.tabIndex ?: 0) == 0) AnalyticsEvent.HOME_A_CARD_IMAGE else AnalyticsEvent.HOME_B_CARD_IMAGE))
                // The tapped card travels to the card-info screen as an extra under this key.
                activity?.run { startActivityWithFade(navigation.cardInfoIntent().putExtra("START_CARD_INFO_CONFIRM", card)) }
            },
            onOtherCardClick = {
                store.sendEvent(CreditHomeEvent.AnyEventActioned(if ((state.tabIndex ?: 0) == 0) AnalyticsEvent.HOME_A_CARD_SWITCH else AnalyticsEvent.HOME_B_CARD_SWITCH))
                activity?.run { startActivitySlideInRight(navigation.cardSwitchIntent()) }
            },
        )
        // The row and the content read the same defaulted index, so a null index shows the first
        // tab and its content together. A tap only sends SwitchTab; the tab changes once the state
        // carries the new index.
        HomeTabRow(selectedIndex = state.tabIndex ?: 0) { store.sendEvent(CreditHomeEvent.SwitchTab(it)) }
        AnimatedTabContent(state.tabIndex ?: 0, paymentContent, garleRoContent)
    }
}
