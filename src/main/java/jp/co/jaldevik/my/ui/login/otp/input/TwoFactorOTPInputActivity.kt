/*
 * Hosts the OTP input composable, starts the code issuance from the intent's destination, and
 * gives the screen two dialog helpers and its own back-key handling. The LaunchedEffect sends
 * Initialize only while the store is still initializing and nothing has been issued, so a store
 * that already issued a code is not sent Initialize again.
 */
package jp.co.jaldevik.my.ui.login.otp.input

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.auth.state.Resource
import app.model.ContactDestination2
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.otp.compose.TwoFactorOTPInputScreen
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import otpinput2.TwoFactorOTPInput
import otpinput2.TwoFactorOTPInputEvent
import otpinput2.currentOtpInputStateProcessor

/**
 * Login two-factor OTP input: the code is issued to the destination chosen on the destination
 * screen (extra "OTP_SEND_CLASS") and checked when six digits are entered.
 */
class TwoFactorOTPInputActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        TwoFactorOTPInput {
            val processor = currentOtpInputStateProcessor()
            // Keyed on Unit, the effect runs once each time the content enters the composition,
            // including after the activity is recreated; the state check below is what stops a
            // second Initialize.
            LaunchedEffect(Unit) {
                // Read once, not observed, so later state changes do not re-run the check.
                val state = processor.state.value
                if (state.isInitializing && state.issuanceStatus is Resource.Empty) {
                    val sendClass = intent.getSerializableExtra("OTP_SEND_CLASS") as? ContactDestination2
                    // A missing extra, or one that is not a ContactDestination2, becomes
                    // NO_DESTINATION.
                    processor.sendEvent(TwoFactorOTPInputEvent.Initialize(sendClass ?: ContactDestination2.NO_DESTINATION))
                }
            }
            TwoFactorOTPInputScreen()
        }
    }

    /**
     * A one-button dialog; [onPositiveClick] runs when it is tapped.
     */
    fun showAlertDialog(
        title: String? = null,
        message: String?,
        positiveButtonText: String,
        onPositiveClick: () -> Unit,
    ) = showDialog(
        alertDialog = ErrorDialogs.createAlertDialog(
            activity = this,
            title = title,
            message = message,
            positiveMessage = positiveButtonText,
            positiveOnClickListener = { _, _ -> onPositiveClick() },
        )
    )

    /**
     * A one-button notice, e.g. that the code was sent again.
     */
    fun showNormalDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        listener: DialogInterface.OnClickListener,
    ) = showDialog(
        alertDialog = ErrorDialogs.createAlertDialog(
            activity = this,
            title = title,
            message = message,
            positiveMessage = positiveButtonText,
            positiveOnClickListener = listener,
        )
    )

    /**
     * Only the back key is handled here; it finishes with the slide-out and returns true, so the
     * default back handling does not also run. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
