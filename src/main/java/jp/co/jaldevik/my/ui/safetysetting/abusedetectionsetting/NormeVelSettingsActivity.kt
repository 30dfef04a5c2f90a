package jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting

import abuse.AbuseDetectionBaseActivity
import abuse.detection.ui.SettingsComposables
import normevel.NormeVelScreen
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory

/**
 * Back stays enabled; unlike the point screens, no custom key handling is added.
 */
class NormeVelSettingsActivity : AbuseDetectionBaseActivity() {

    override val screenSpec: DeviceInfoSource
        get() = SafetyCategory.SafetyItemA

    @Composable
    override fun Content() {
        // The screen gets its composables from SettingsComposables.preview.
        NormeVelScreen(SettingsComposables.preview)
    }

    override val isBackEnabled: Boolean
        get() {
            return true
        }
}
