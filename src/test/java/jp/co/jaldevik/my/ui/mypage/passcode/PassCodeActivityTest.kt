/*
 * Opens the passcode screen from the my page shortcut, against the replacement server that the
 * companion object starts for the class. The first scenario logs in and recreates the my page. It
 * then clears the click throttle and the started-activity queue, clicks the carousel's password
 * item and returns the intent it caused. The second scenario launches that intent and checks which
 * request and procedure rows the login's menus produce, including one row that must be absent.
 */
package jp.co.jaldevik.my.ui.mypage.passcode

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.mypage.mypage.MyPageActivity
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
 * The my page's passcode shortcut (offered with the PIN menu) opens the passcode screen, which
 * lists the notice requests the login's menus allow and the change procedures.
 */
@RunWith(RobolectricTestRunner::class)
class PassCodeActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun myPageShortcutOpensThePassCodeScreen() {
        val started: Intent = ActivityScenario.launch(MyPageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            // The carousel item's tag appears only once the recreated, logged-in screen has loaded
            // its menus. Otherwise waitUntil fails after 5000 ms.
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("carousel_menu_PASSWORD")).fetchSemanticsNodes().isNotEmpty() }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // generateSequence stops at the first null, so after count every earlier recorded
            // start is gone.
            generateSequence { app.nextStartedActivity }.count()
            compose.onNodeWithTag("carousel_menu_PASSWORD").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            // The carousel item may sit partly outside the screen, so its click action is run directly.
            compose.waitForIdle()
            // The block's last value is what use returns, so this intent becomes started.
            app.nextStartedActivity
        }
        assertEquals(PassCodeActivity::class.java.name, started.component?.className)

        ActivityScenario.launch<PassCodeActivity>(started).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("passcode_phone_request")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("暗証番号の照会").assertIsDisplayed()
            // The PIN menu offers the internet request; without the inquiry menu no inquiry row is shown.
            compose.onNodeWithTag("passcode_internet_request").assertIsDisplayed()
            // Absence is checked by counting matches, because onNodeWithTag would throw instead of
            // reporting zero.
            assertEquals(0, compose.onAllNodes(hasTestTag("passcode_inquiry")).fetchSemanticsNodes().size)
            // The row is scrolled into view before assertIsDisplayed, which fails for a node
            // outside the visible area.
            compose.onNodeWithTag("passcode_phone_procedure").performScrollTo().assertIsDisplayed()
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
