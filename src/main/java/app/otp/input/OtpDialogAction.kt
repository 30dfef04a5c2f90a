/*
 * Handles an OTP error dialog's button. A click on any button either dispatches
 * PasscodeAuthEvent.Back or closes the screen, and the effect's isResend flag decides which.
 */
package app.otp.input

import android.app.Activity
import android.content.DialogInterface
import app.navigation.finishScreen
import otpinput.PasscodeAuthEffect
import otpinput.PasscodeAuthEvent

/**
 * Button of an OTP issuance error dialog ([kind] names the dialog): after a resend the code sent
 * before still counts, so the input is readied again; after a first issue no code can be entered
 * and the screen closes.
 */
internal class OtpDialogAction(
    private val effect: PasscodeAuthEffect.ShowErrorDialog,
    private val dispatch: (PasscodeAuthEvent) -> Unit,
    private val activity: Activity?,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // If isResend is false and the activity is null, the click has no effect.
        if (effect.isResend) dispatch(PasscodeAuthEvent.Back) else activity?.finishScreen()
    }
}
