/*
 * Checks the support desk both without and with a login. Without one, the test starts from the
 * login screen, captures the Intent of its support row and relaunches it. It then taps a member
 * desk number and reads the confirm dialog. With a login, the desk screen is recreated so its load
 * sees the login, and only the card's own desk is listed. The replacement server runs for the
 * whole class.
 */
package jp.co.jaldevik.my.ui.other.support

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The login screen's support row opens the support desk: without a login it lists the card
 * member desks, and a number asks whether to call it; with a login it lists the desk of the card.
 */
@RunWith(RobolectricTestRunner::class)
class SupportDeskActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls for up to five seconds until some node shows the exact text. waitUntil throws on
     * timeout, which fails the test.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theLoginScreenOpensTheSupportDeskAndANumberAsksToCall() {
        // The shadow application records every started Intent, so the Intent the tap starts can be
        // read back.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val support = ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity { runBlocking { it.viewModel.appLaunchRepository.getAppLaunch() } }
            // One second of looper time lets the login screen settle after the launch data is
            // fetched on the main thread.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            // Drains older Intents so the read after the tap returns the support row's Intent.
            generateSequence { app.nextStartedActivity }.count()
            compose.onNodeWithTag("support").performScrollTo().performClick()
            // As the last value of the use block, this Intent becomes support once the scenario is
            // closed.
            app.nextStartedActivity
        }
        // The target class is checked before launching, so a wrong row fails here and not later.
        assertEquals(SupportDeskActivity::class.java.name, support.component?.className)

        ActivityScenario.launch<SupportDeskActivity>(support).use {
            waitFor("0570-000-100")
            // Tapping a number shows a confirmation instead of starting a call.
            compose.onNodeWithText("0570-000-100").performScrollTo().performClick()
            ShadowLooper.idleMainLooper()
            // The cast throws if the latest dialog is not an AlertDialog, or if no dialog was
            // shown.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val message = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
            assertTrue(message, message.contains("0570-000-100"))
        }
    }

    @Test
    fun aLoginOfAGoldCardListsTheGoldDesk() {
        // The desk first loads without a login. After logging in, recreate reloads the screen with
        // the login held.
        ActivityScenario.launch(SupportDeskActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            waitFor("0120-000-108")
            // A count of zero confirms that the member desk number shown without a login is absent
            // now.
            assertEquals(0, compose.onAllNodes(hasText("0570-000-100")).fetchSemanticsNodes().size)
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
