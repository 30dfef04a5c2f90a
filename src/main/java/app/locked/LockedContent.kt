/*
 * Draws the code payment lock screen from a store that a composition-local factory supplies. It
 * asks the store to load the screen for the destination and forwards the store's analytics actions
 * to the hosting activity. It shows a title, the lock-term message once the state holds a term,
 * and a close button that finishes the activity.
 */
package app.locked

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.finishActivityWithResultSlideOutBottom
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.PrimaryButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import jp.co.jaldevik.my.R
import ui.core.use

/**
 * The code payment's lock screen: after too many failed authentications the payment can not be
 * used for the lock term the store loads for [destination]; the button goes back to the home.
 */
@Composable
fun LockedContent(destination: SettingScreen) {
    val activity = getActivity()
    // The store hands back its state, a flow of one-off actions and a dispatch function,
    // destructured in that order.
    val (state, effects, dispatch) = use(LockedViewModelFactoryHolder.localFactory.current())
    // Keyed on destination, so recomposition does not reload, but a different destination
    // dispatches a new load.
    LaunchedEffect(destination) { dispatch(LockedEffect.LoadScreen(destination)) }
    effects.collectInLaunchedEffect { action ->
        when (action) {
            is LockedAction.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(action.analyticsState)
        }
    }
    Column(Modifier.fillMaxSize().background(AppColors.background).padding(horizontal = 24.dp, vertical = 120.dp)) {
        Text(
            text = stringResource(R.string.dorlerix24LockedTitle),
            modifier = Modifier.fillMaxWidth().testTag("my_jcb_pay_24h_locked_title"),
            style = IconSize.SIZE_20.createWithSize(color = AppColors.textPrimary),
        )
        // Until the load fills in authLockTerm, the message is left out and only the title and the
        // button show.
        state.authLockTerm?.let { term ->
            Text(
                text = stringResource(R.string.dorlerix24LockedMessage, term),
                modifier = Modifier.padding(top = 16.dp).testTag("my_jcb_pay_24h_locked_message"),
                style = IconSize.SIZE_14.createWithSize(color = AppColors.textPrimary),
            )
        }
        // Finishes the hosting activity with this transition's request code as its result, sliding
        // out to the bottom; without an activity the click does nothing.
        PrimaryButton(
            onClick = {
                activity?.finishActivityWithResultSlideOutBottom(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode)
            },
            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
        ) {
            Text(stringResource(R.string.close), color = AppColors.white)
        }
    }
}
