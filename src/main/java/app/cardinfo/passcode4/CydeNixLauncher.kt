/*
 * Callable action that, when its activity is present, builds a PIN change intent tagged with the
 * passcode setting menu screen id and starts it through launchForResultSlideInRight with the given
 * launcher.
 */
package app.cardinfo.passcode4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.model.PinOperation
import app.model.ScreenId
import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity

/**
 * Callback class for launching the passcode change screen for a result.
 */
internal class CydeNixLauncher(
    private val card: NetworkErrorActivity?,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        // A null activity makes the call a silent no-op, so nothing is launched.
        if (card != null) {
            val intent = card.navigation.pinIntent(
                PinOperation.CHANGE,
                screenId = ScreenId.CARD_INFO_PASSCODE_SETTING_MENU
            )
            card.launchForResultSlideInRight(intent, launcher)
        }
    }
}
