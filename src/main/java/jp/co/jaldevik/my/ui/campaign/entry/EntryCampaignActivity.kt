/*
 * Shows the entry campaign screen. Content reads a CampaignList2 that the caller put in the intent
 * under "entryCampaignListDataKey". Once the screen is shown, it gives that list to the handler
 * that EntryCampaignContent provides, then draws ScreenContent. The back key ends the screen with
 * a slide-out-right result, the screen asks to be tracked, and it reports SecondaryService as its
 * analytics state.
 */
package jp.co.jaldevik.my.ui.campaign.entry

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.campaign2.ScreenContent
import app.campaign2.EntryCampaignBaseActivity
import campaign.entry.logic.EntryCampaignContent
import campaign.entry.logic.CampaignEvent
import campaign.entry.logic.currentHandler
import app.model.CampaignList2
import app.model.DeviceInfoSource
import app.model.ServiceProvider
import app.navigation.finishActivityWithResultSlideOutRightDefault

class EntryCampaignActivity : EntryCampaignBaseActivity() {

    @Composable
    override fun Content() {
        // The campaign list handed over with the intent initializes the screen
        val campaign = intent?.getParcelableExtra<CampaignList2>("entryCampaignListDataKey")

        // Initialize is sent only when the intent carried a campaign; without one the screen
        // relies on ScreenContent alone.
        EntryCampaignContent {
            val handler = currentHandler()
            // Because the key is Unit, the effect runs once when it enters composition, so
            // recompositions do not send the event again.
            LaunchedEffect(Unit) {
                if (campaign != null) {
                    handler.sendEvent(CampaignEvent.InitializeEvent(campaign))
                }
            }
            ScreenContent()
        }
    }

    override val shouldTrackScreen: Boolean get() {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Returning true consumes the back key, so super never runs its default back handling.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRightDefault()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getAnalyticsState(): DeviceInfoSource {
        return ServiceProvider.SecondaryService
    }
}
