package jp.co.jaldevik.my.ui.startup.terms

import androidx.compose.runtime.Composable
import app.model.AppServiceId
import app.model.DeviceInfoSource
import termslogic.TermsScreen
import termsui.ComposeActivity
import app.composables.PreviewComposables

/**
 * Activity to display the service terms.
 */
internal class TermsActivity : ComposeActivity() {

    override fun screenSpec(): DeviceInfoSource = AppServiceId.ServiceId115227215

    @Composable
    override fun Content() {
        // The screen content is taken from PreviewComposables rather than built here.
        TermsScreen(PreviewComposables.content)
    }

    /**
     * Back handling is left on for this screen.
     */
    override fun shouldHandleBack(): Boolean = true

}
