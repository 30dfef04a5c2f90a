/*
 * Shows the service terms screen, built from PreviewComposables.content, inside the
 * NetworkErrorActivity base. It reports the screen under ServiceId115227215 with screen tracking
 * enabled.
 */
package jp.co.jaldevik.my.ui.startup.terms

import androidx.compose.runtime.Composable
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.terms.logic.TermsScreen
import app.ui2.NetworkErrorActivity
import app.composables.PreviewComposables

/**
 * Activity to display the service terms.
 */
internal class TermsActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = AppServiceId.ServiceId115227215

    override val shouldTrackScreen: Boolean = true

    @Composable
    override fun Content() {
        TermsScreen(PreviewComposables.content)
    }

    fun shouldHandleBack(): Boolean = true

}
