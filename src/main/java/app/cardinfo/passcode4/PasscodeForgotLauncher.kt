/*
 * Callable action that starts one of two reset flows for its activity and passes the resulting
 * intent to the result launcher it was given. The isForgot flag, fixed at construction, picks the
 * flow. Both branches end in launchForResultSlideInRight with the same launcher, so the same
 * caller receives the result whichever screen opens.
 */
package app.cardinfo.passcode4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.model.RegistrationType
import app.model.ScreenId
import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity

/**
 * Callback class for launching the passcode reset flow for a result.
 */
internal class PasscodeForgotLauncher(
    private val card: NetworkErrorActivity?,
    private val isForgot: Boolean,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        // A null activity skips both branches, so the call has no effect.
        if (card != null) {
            if (isForgot) {
                /** Passcode forgot screen for reminder registration */
                val intent = card.navigation.registrationIntent(
                    ScreenId.PASSCODE_FORGOT,
                    RegistrationType.REMIND_REGISTRATION
                )
                card.launchForResultSlideInRight(intent, launcher)
            } else {
                /** OTP destination screen in the reminder mode for resetting the passcode */
                val intent = Intent(card, CardInfoOtpDestinationActivity::class.java).apply {
                    // The mode enum belongs to the OTP input activity's class, although the intent
                    // targets the OTP destination activity.
                    putExtra(
                        "LAUNCH_MODE",
                        CardInfoOTPInputActivity.LaunchMode.MODE_REMIND_OTP_FOR_RESET_PASSCODE
                    )
                }
                card.launchForResultSlideInRight(intent, launcher)
            }
        }
    }
}
