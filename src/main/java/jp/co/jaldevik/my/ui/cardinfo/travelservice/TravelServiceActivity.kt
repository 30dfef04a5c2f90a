/*
 * Hosts the travel service screen inside TravelServiceContent, with back enabled, and takes over
 * the hardware back key.
 */
package jp.co.jaldevik.my.ui.cardinfo.travelservice

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity
import travelservice.TravelServiceScreen
import travelservice2.TravelServiceContent

/**
 * Travel services of the card (opened from the card info menu): links to the travel sites the
 * card offers.
 */
class TravelServiceActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        TravelServiceContent { TravelServiceScreen() }
    }

    /**
     * Back finishes the activity with the default right slide-out and returns true, so the base
     * class never handles it. Other keys pass to super as they are.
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
