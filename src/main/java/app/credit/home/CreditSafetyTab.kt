package app.credit.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.home.cards.ShowStatusContainer
import app.home.cards.SupportSection.showSupportButtons
import app.model.AnalyticsEvent
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.ui.getActivity

/**
 * The credit home's safety tab, under [CreditUserHomeContent]: the safety-setting status and the
 * support menus of the first-commit home (app/home/safety/HomeGarleRoScreen.kt is another version
 * of this tab). Each line sends its analytics event and opens its screen; the abuse line only
 * sends its event (the program has no abuse report screen).
 */
@Composable
fun CreditSafetyTab() {
    val store = currentStateProcessor()
    val state = store.state.collectAsState().value
    val activity = getActivity()
    val track: (AnalyticsEvent) -> Unit = { store.sendEvent(CreditHomeEvent.AnyEventActioned(it)) }
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.contentBackground)
            .testTag("credit_safety_support_contents")
    ) {
        ShowStatusContainer(
            state.safetySettingCircleState,
            {
                track(AnalyticsEvent.HOME_B_MAIL_STATUS)
                activity?.run { startActivitySlideInRight(navigation.webIntent(WebDestination.MailStatus)) }
            },
            {
                track(AnalyticsEvent.HOME_B_PHONE_STATUS)
                activity?.run { startActivitySlideInRight(navigation.webIntent(WebDestination.PhoneStatus)) }
            },
            {
                track(AnalyticsEvent.HOME_B_J_SECURE_STATUS)
                activity?.run { startActivitySlideInRight(navigation.webIntent(WebDestination.JSecureStatus)) }
            },
            { track(AnalyticsEvent.HOME_B_ABUSE_STATUS) },
        )
        showSupportButtons(
            Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
            {
                track(AnalyticsEvent.HOME_B_LOST_OR_STOLEN)
                activity?.run { startActivitySlideInRight(navigation.troubleActivityIntent()) }
            },
            {
                track(AnalyticsEvent.HOME_B_SUPPORT)
                activity?.run { startActivitySlideInBottom(navigation.supportDeskActivityIntent()) }
            },
        )
    }
}
