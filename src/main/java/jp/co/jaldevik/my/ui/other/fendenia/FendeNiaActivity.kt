/*
 * Shows the FendeNia screen filled with the shared area content. It reports no analytics state and
 * opts out of screen tracking.
 */
package jp.co.jaldevik.my.ui.other.fendenia

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.area.FendeNiaActivityBase
import app.area.AreaComposables
import app.fendenia.mvi.FendeNiaScreen
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRightDefault

internal class FendeNiaActivity: FendeNiaActivityBase() {

    @Composable
    override fun Content() {
        FendeNiaScreen(content = AreaComposables.composableContent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes with a slide-out-right result. Returning true marks it as
        // consumed, so the base class never also handles it.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            // Every other key keeps the base class behaviour.
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource? = null

    override val shouldTrackScreen: Boolean = false
}
