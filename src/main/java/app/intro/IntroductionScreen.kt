/*
 * Shows the pay service introduction and forwards user and lifecycle events to the introduction
 * store obtained through use. ON_START sends BackEvent, and the button sends IdleEvent. The store
 * answers with actions handled here: an analytics report, an error dialog whose dismissal reports
 * NavigateOnDialogEvent, or a StartScreen target. That target maps to the phone number web page or
 * the VelneMex screen. EvsaNoScreen and the loading overlay come from state and are drawn over the
 * content.
 */
package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.galtavia.EvsaNoScreen
import app.theme2.AppColors
import app.ui.CommonAppBar
import app.ui.LifecycleEventEffect
import app.ui.PrimaryButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import introduction.IntroductionAction
import introduction.IntroductionEvent
import introduction.getIntroductionStore
import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.IntroductionEffect
import loadingview.LoadingScreen
import ui.core.use

/**
 * The pay service introduction: what the service is and the sign-up button. Sign-up checks the
 * OTP service status, then runs the device check (EvsaNo) before the policy opens.
 */
@Composable
fun introductionScreen() {
    val activity = getActivity()
    // use returns state, the effect stream and the event sink. They are unpacked in that order, so
    // each name must stay in its position.
    val (state, effects, onEvent) = use(getIntroductionStore())

    // Each time the screen shows (also back from the steps it opened): its analytics page, the
    // member's status, and no device check running.
    LifecycleEventEffect { _, event -> if (event == Lifecycle.Event.ON_START) onEvent(IntroductionEvent.BackEvent) }

    // Each action goes through activity?., so if no Activity is found the action is silently
    // dropped.
    effects.collectInLaunchedEffect { action ->
        when (action) {
            is IntroductionAction.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(action.analyticsState)
            is IntroductionAction.ShowDialog -> activity?.showErrorDialog(
                action.appError,
                afterAction = { onEvent(IntroductionEvent.NavigateOnDialogEvent(action.appError)) },
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
            is IntroductionAction.StartScreen -> activity?.let {
                // The when covers both IntroductionEffect targets. The phone number step opens as
                // a web page, and pass selection opens as an Activity.
                it.startActivity(
                    when (action.targetScreen) {
                        IntroductionEffect.RegistrationPhoneNumber -> it.navigation.webIntent(WebDestination.TelKokunaiInput)
                        IntroductionEffect.SelectPassDestination -> it.navigation.velneMexIntent()
                    }
                )
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).testTag("dorlerix_introduction_screen")) {
        CommonAppBar(title = stringResource(R.string.dorleRixIntroductionTitle), showBackButton = true, onBackClick = { activity?.finish() })
        Text(
            text = stringResource(R.string.dorleRixIntroductionMessage),
            modifier = Modifier.padding(24.dp).weight(1f),
        )
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 64.dp, vertical = 16.dp)) {
            PrimaryButton(
                onClick = { onEvent(IntroductionEvent.IdleEvent) },
                modifier = Modifier.fillMaxWidth().testTag("dorlerix_introduction_start_button"),
                content = IntroButtons.primaryButton,
            )
        }
    }
    // EvsaNoScreen is emitted after the Column, so it draws over the introduction for as long as
    // state.isEvsaNo holds.
    if (state.isEvsaNo) {
        EvsaNoScreen()
    }
    // The loading overlay is shown only while the OTP service status equals Resource.Loading, and
    // it is drawn on top of everything before it.
    LoadingScreen(state.otpServiceStatus == Resource.Loading)
}
