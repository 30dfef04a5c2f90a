/*
 * Hosts the OTP destination screen with back enabled. It composes GarbeRixScreen around a content
 * lambda held in ComposableSingletons and handles the back key itself.
 */
package jp.co.jaldevik.my.ui.dorlerix.otpdest

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.garberix.GarbeRixScreen
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.otp2.ComposableSingletons
import app.ui2.NetworkErrorActivity

/**
 * Activity for the code payment's OTP destination screen: shows the phone number the code is sent
 * to, and opens the OTP input for a result.
 */
class DorleRixOTPDestinationActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    /**
     * Back finishes this screen with the default slide-out, like the screen's back button, and
     * returns true, so the key is handled here only.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Composable
    override fun Content() {
        // The content is one shared lambda instance from ComposableSingletons, so the same object
        // is passed on every recomposition.
        GarbeRixScreen(content = ComposableSingletons.`contentLambda$1`)
    }
}
