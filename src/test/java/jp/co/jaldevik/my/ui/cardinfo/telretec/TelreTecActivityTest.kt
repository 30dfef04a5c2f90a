/*
 * Logs in, then opens the gift card purchase menu and checks, by text, which services the menu
 * lists for this user's card. Tapping one service is expected to start a view intent, read from
 * the shadow application, whose path is checked. The companion starts the replacement server that
 * answers the menu.
 */
package jp.co.jaldevik.my.ui.cardinfo.telretec

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.dorlerix.usage.DorleRixUsageActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Gift card purchase menu (TelreTec) after a login: only the services the card offers are listed
 * (gift card and QUO card for this card), and a tap opens that site in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class TelreTecActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsTheOfferedServicesAndOpensOne() {
        // The menu reads the login when it opens, so the login comes first.
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
        }
        ActivityScenario.launch(TelreTecActivity::class.java).use {
            // The list fills once the server has answered, so the test waits for one entry before
            // checking the others.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("QUOカード")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodes(hasText("ギフトカード")).fetchSemanticsNodes().isNotEmpty())
            // An empty match shows that a service this card does not offer is left out.
            assertTrue(compose.onAllNodes(hasText("プレモカード")).fetchSemanticsNodes().isEmpty())
            // Moving the paused clock on a second and zeroing the throttle lets the tap below
            // through.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("JCB QUO card menu").performClick()
            compose.waitForIdle()
            // The browser is not run under Robolectric; the started intent itself is the result
            // checked.
            val site = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, site.action)
            // Only the path is compared, so the check does not depend on which host the URL uses.
            assertEquals("/life/ticket/quo/index_quo_mj.html", site.data?.path)
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
