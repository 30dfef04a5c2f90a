/*
 * Launches the code-payment usage guide and waits for its heading, then taps the FAQ link. It
 * reads the next intent started through the application's shadow to check the web view class and
 * that the intent carries a non-empty target URL. Before the tap, the main looper is advanced and
 * the click throttle reset so the tap is not dropped.
 */
package jp.co.jaldevik.my.ui.dorlerix.usage

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The code-payment usage guide: it shows the steps, its FAQ link opens the FAQ page in
 * the in-app web view.
 */
@RunWith(RobolectricTestRunner::class)
class DorleRixUsageActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheGuideOpensTheFaqAndCloses() {
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("お支払いまでの流れ")).fetchSemanticsNodes().isNotEmpty() }
            // Advances the main looper by one second so work posted after the heading appeared has
            // run before the tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Clears the last tap time so the throttle lets this tap through.
            ClickThrottle.lastClickTime.set(0L)
            // Scrolling the node into view first lets the click reach it wherever the guide places
            // it in its scrolling content.
            compose.onNodeWithTag("my_jcb_pay_usage_question").performScrollTo().performClick()
            compose.waitForIdle()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // nextStartedActivity removes the intent from the application's queue; the assertions
            // only inspect it, no activity is built.
            val web = app.nextStartedActivity
            assertEquals("jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity", web.component?.className)
            assertTrue(web.getStringExtra("TARGET_URL")!!.isNotEmpty())
        }
    }
}
