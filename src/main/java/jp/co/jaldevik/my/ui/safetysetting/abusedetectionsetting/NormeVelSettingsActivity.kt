/*
 * Hosts the NormeVel settings screen on NormeVelSettingsActivityBase, reporting
 * SafetyCategory.Page115227288 for analytics and setting both isBackEnabled and shouldTrackScreen
 * to true.
 */
package jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting

import abuse.detection.ui.NormeVelSettingsActivityBase
import abuse.detection.ui.SettingsComposables
import app.normevel.ui.NormeVelScreen
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory

class NormeVelSettingsActivity : NormeVelSettingsActivityBase() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227288

    @Composable
    override fun Content() {
        // The screen gets its composables from SettingsComposables.previewLambda.
        NormeVelScreen(SettingsComposables.previewLambda)
    }

    override val isBackEnabled: Boolean
        get() {
            return true
        }

    /**
     * Unlike isBackEnabled, this is a stored value fixed at construction rather than a getter
     * evaluated on each read.
     */
    override val shouldTrackScreen: Boolean = true
}
