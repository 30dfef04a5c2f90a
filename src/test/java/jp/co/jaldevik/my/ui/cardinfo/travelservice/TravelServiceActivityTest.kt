/*
 * Logs in inside the travel service screen against a local replacement server and checks that
 * tapping the basket cell starts a view Intent for that site's page. The server starts once for
 * the class, and its base URL is published as a system property before any screen launches. The
 * test logs in on the launched activity and recreates it. It then waits up to five seconds for the
 * list text, resets the click throttle and taps.
 */
package jp.co.jaldevik.my.ui.cardinfo.travelservice

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The card's travel services after a login: the travel sites are listed, and a tap opens
 * the site in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class TravelServiceActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsTheTravelSitesAndOpensOne() {
        ActivityScenario.launch(TravelServiceActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Jバスケット")).fetchSemanticsNodes().isNotEmpty() }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Resets the throttle's last click time so that this tap is not dropped as a repeat.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("jBasket_cell").performClick()
            compose.waitForIdle()
            // nextStartedActivity removes and returns the oldest Intent the application started.
            // Only the path is compared, so the host can come from whatever base URL is in use.
            val site = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, site.action)
            assertEquals("/service/additional/travel/service/j-basket.html", site.data?.path)
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The base URL is set as a system property before any test launches a screen.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The safe call skips close when server was never assigned, for example when start()
            // threw.
            server?.close()
        }
    }
}
