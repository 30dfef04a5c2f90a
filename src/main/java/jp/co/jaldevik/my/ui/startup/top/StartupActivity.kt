package jp.co.jaldevik.my.ui.startup.top

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.startup.StartupScreen
import app.ui2.NetworkErrorActivity
import io.StartupScreenContent

/**
 * Activity to display the startup screen.
 */
internal class StartupActivity : NetworkErrorActivity() {

    internal var startupHelper: SplashScreen? = null

    override fun getAnalyticsState(): DeviceInfoSource = AppServiceId.ServiceId115227204

    /**
     * onResume reports the screen itself.
     */
    override val shouldTrackScreen: Boolean = false

    /**
     * This is the initial screen, so the base class never restarts at it.
     */
    override val canProceed: Boolean = false

    @Composable
    override fun Content() {
        StartupScreen(StartupScreenContent.startupScreenLambda)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // カスタムスプラッシュ画面を有効にして、アプリ全体を描画する前にスプラッシュアニメーションを表示します。
        val startupHelper = installSplashScreen()

        // restartApp optionがtrueの場合は、リスタートされた状態なので、そのままスキップします。
        val isRestarting = intent?.getBooleanExtra("is restarting", false)
        // A null intent gives null, and that matches neither branch, so nothing is kept.
        if (isRestarting == false) {
            // The splash handle is kept only for a launch that is not a restart.
            this.startupHelper = startupHelper
        } else if (isRestarting == true) {
            // Nothing is kept for a restarted launch.
        }

        // The splash screen is installed before super.onCreate, so it is in place before the
        // activity's content is set up.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported on every resume, not only on first creation.
        trackAnalyticsState(AppServiceId.ServiceId115227204)
    }

    /**
     * Back handling is off, and the activity is not finished automatically.
     */
    fun shouldHandleBack(): Boolean = false

    fun isAutoFinish() = false
}
