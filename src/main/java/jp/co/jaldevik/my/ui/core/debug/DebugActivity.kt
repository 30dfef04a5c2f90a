/*
 * Shows the Compose debug screen, passing it the injected app config and intent factory plus two
 * optional string extras from the launching intent.
 */
package jp.co.jaldevik.my.ui.core.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import javax.inject.Inject
import app.debug.viewmodel.BaseDebugActivity
import app.debug.viewmodel.DebugScreen
import app.intent.IntentFactory
import app.model.AppConfig

class DebugActivity : BaseDebugActivity() {
    /**
     * These lateinit fields must be injected before onCreate reaches setContent, or reading them
     * throws.
     */
    @Inject lateinit var navigation: IntentFactory
    @Inject lateinit var appConfig: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DebugScreen(
                appConfig = appConfig,
                navigation = navigation,
                settingKey = intent.getStringExtra("key_web_view_url"),
                settingValue = intent.getStringExtra("key_web_view_cookie"),
            )
        }
    }
}
