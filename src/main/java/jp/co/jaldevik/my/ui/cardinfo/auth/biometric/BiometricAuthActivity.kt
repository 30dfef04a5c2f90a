/*
 * Shows the shared biometric content inside this app's card-info flow and adds a hand-off to
 * passcode entry. The hand-off starts the passcode screen by class name and passes this screen's
 * result duty on to it. The shared base class handles the check itself and its result.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.biometric

import android.content.Intent
import androidx.compose.runtime.Composable
import app.biometric.BiometricAuthActivityBase
import app.biometric.BiometricAuthPreviewContent
import app.navigation.finishActivityWithResultNoAnimDefault
import biometric.BiometricAuthContent

/**
 * Biometric check before the card info is shown (opened for result by the card info screen); it
 * returns the card info under "CARD_INFO_CONFIRM_AUTHENTICATED", or hands over to passcode entry.
 */
class BiometricAuthActivity : BiometricAuthActivityBase() {

    @Composable
    override fun Content() {
        BiometricAuthContent { BiometricAuthPreviewContent() }
    }

    /**
     * Passcode entry answers the card info screen in this screen's place.
     */
    fun navigateToPasscode() {
        // FLAG_ACTIVITY_FORWARD_RESULT moves this screen's result target to the started screen, so
        // it works only when this screen was started for a result. Starting by class name string
        // means a renamed class fails only at run time.
        startActivity(
            Intent().setClassName(this, "jp.co.jaldevik.my.ui.cardinfo.auth.passcode.InputCardInfoPasscodeActivity")
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
        // Finishing right after the start leaves the passcode screen as the one that answers.
        finishActivityWithResultNoAnimDefault()
    }
}
