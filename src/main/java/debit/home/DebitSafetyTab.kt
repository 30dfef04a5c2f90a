package debit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.auth.state.WebDestination
import app.model.AnalyticsEvent
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.ui.getActivity
import zennoro.ZennoRoContent

/**
 * The debit home's safety tab, under [DebitUserHomeContent]: [ZennoRoContent] with the home's account
 * data and safety-setting status. Each menu and status line sends its analytics event and opens its
 * screen; the abuse line only sends its event (the program has no abuse report screen).
 */
@Composable
fun DebitSafetyTab() {
    val store = DebitUserHomeFactoryHolder.currentContract()
    val state = store.state.collectAsState().value
    val activity = getActivity()
    ZennoRoContent(
        accountData = state.loginAuth?.accountData,
        onSelectAccountBalanceMenu = {
            store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_ACCOUNT_BALANCE))
            activity?.run { startActivitySlideInRight(navigation.accountBalanceServiceIntent()) }
        },
        onSelectEmergencySupportMenu = {
            store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_LOST_OR_STOLEN))
            activity?.run { startActivitySlideInRight(navigation.troubleActivityIntent()) }
        },
        onSelectSupportMenu = {
            store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SUPPORT))
            activity?.run { startActivitySlideInBottom(navigation.supportDeskActivityIntent()) }
        },
        safeSettingStatus = state.safetySettingCircleState,
        onMailTextTap = {
            store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_MAIL_STATUS))
            activity?.run { startActivitySlideInRight(navigation.webIntent(WebDestination.MailStatus)) }
        },
        onPhoneTextTap = {
            store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_PHONE_STATUS))
            activity?.run { startActivitySlideInRight(navigation.webIntent(WebDestination.PhoneStatus)) }
        },
        onJSecureTextTap = {
            store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_J_SECURE_STATUS))
            activity?.run { startActivitySlideInRight(navigation.webIntent(WebDestination.JSecureStatus)) }
        },
        onAbuseTextTap = { store.sendEvent(HomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_ABUSE_STATUS)) },
    )
}
