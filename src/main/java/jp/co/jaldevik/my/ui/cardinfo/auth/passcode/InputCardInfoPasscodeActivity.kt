/*
 * Hosts the card-info passcode screen and makes its view model available to the screen through a
 * composition local. The error-handling base class provides the activity behaviour.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.passcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cardinfo.passcode.InputCardInfoPasscodePasscodeScreen
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.cardinfo.auth.passcode.logic.RealInputCardInfoPasscodeViewModel
import ui.core.LocalPasscodeViewModel

/**
 * Passcode check before the card info is shown (opened for result by the card info screen); it
 * returns the card info under "CARD_INFO_CONFIRM_AUTHENTICATED".
 */
class InputCardInfoPasscodeActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        // Provides a function rather than the model itself, so the viewModel() lookup, scoped to
        // this activity, happens only where the screen calls it; repeated calls return the same
        // instance.
        CompositionLocalProvider(
            LocalPasscodeViewModel provides { viewModel<RealInputCardInfoPasscodeViewModel>() },
        ) {
            InputCardInfoPasscodePasscodeScreen()
        }
    }
}
