/*
 * Draws the switch-migration guide screen from a TorveTro store. It reads the store's state for
 * the message, sends the next-button event back through dispatch, and turns the store's effects
 * into navigation and error dialogs on the hosting activity. A loading overlay covers the screen
 * until the needed data has arrived.
 */
package app.ui.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.state.Resource
import app.navigation.navigateToScreen
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.PrimaryButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import torvetro.LocalTorveTroViewModelFactory
import torvetro.TorveTroAction
import torvetro.TorveTroEvent
import ui.core.use

/**
 * Switch-migration guide of the login: tells the user the ID of the card they used before and
 * goes on to the next login step with "next".
 */
@Composable
fun torveTroRoute() {
    // This may be null outside an activity; effects then have no activity to act on and are
    // dropped.
    val activity = getActivity()
    // The factory from the composition local supplies the store; use hands back its state, effect
    // flow and dispatch function in that order.
    val (state, effects, dispatch) = use(LocalTorveTroViewModelFactory.current())

    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is TorveTroAction.StartScreen -> activity?.navigateToScreen(effect.screenType)
            is TorveTroAction.ShowDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = 24.dp)
            .testTag("torvetro_screen"),
    ) {
        Spacer(Modifier.height(120.dp))
        Text(
            text = stringResource(R.string.torveTroTitle),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_20.emphasized(),
        )
        Spacer(Modifier.height(24.dp))
        // Both message strings take guideText as a format argument; which one is used depends only
        // on isSwGuideLinked.
        Text(
            text = stringResource(
                if (state.isSwGuideLinked) R.string.torveTroLinkedMessage else R.string.torveTroUnlinkedMessage,
                state.guideText,
            ),
            modifier = Modifier.fillMaxWidth().testTag("torvetro_message"),
            style = IconSize.SIZE_14.textStyle(),
        )
        Spacer(Modifier.height(40.dp))
        // The tap only dispatches an event; the screen itself never navigates except through the
        // effects collected above.
        PrimaryButton(
            onClick = { dispatch(TorveTroEvent.NextButtonTappedEvent) },
            modifier = Modifier.fillMaxWidth().testTag("torvetro_next_button"),
            content = NextButtonContent,
        )
    }

    // The overlay shows while either the login guide data or the confirmation status is still
    // Resource.Empty.
    LoadingScreen(state.loginGuideData is Resource.Empty || state.torveTroConfirmationStatus is Resource.Empty)
}
