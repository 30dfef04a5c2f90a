/*
 * Hosts the TelreTec screen through render, with back enabled, and takes over the hardware back
 * key.
 */
package jp.co.jaldevik.my.ui.cardinfo.telretec

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.purchase.TelreTecScreen
import app.ui2.NetworkErrorActivity
import telretec.render

/**
 * Gift card purchase menu (opened from the card info menu): the gift card, prepaid card and
 * ticket sites the card offers.
 */
class TelreTecActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        render { TelreTecScreen() }
    }

    /**
     * Back finishes the activity with the default right slide-out and returns true, so the base
     * class never gets that key. Every other key goes to super unchanged.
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
