/*
 * Runs the my page against the replacement server that the companion object starts once per class,
 * and follows logout to its end. After login and recreate, the test waits for the name row and
 * scrolls to the mail, card and notification rows. It then taps logout, confirms in the first
 * dialog and waits for a second dialog. Finally it checks that the server's session store is
 * empty, dismisses that dialog and reads the last activity started.
 */
package jp.co.jaldevik.my.ui.mypage.mypage

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The my page after a login against the replacement server: it shows the sections of the user's
 * card with the user's name and mail, and logging out ends the session on the server and returns
 * to the start of the app.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheUsersMyPageAndLogsOut() {
        ActivityScenario.launch(MyPageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            // The name and mail rows carry the user info the server gives after the card step.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("山田 太郎")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("taro.yamada@example.jp").performScrollTo().assertIsDisplayed()
            compose.onNodeWithText("ジャルデビックカード ゴールド").performScrollTo().assertIsDisplayed()
            compose.onNodeWithText("通知設定").performScrollTo().assertIsDisplayed()

            // Robolectric's clock starts near 0 and the throttle's last click is global: clear both.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("Logout").performClick()
            // The logout tap opens a platform AlertDialog, not a composable, so the dialog is
            // fetched through Robolectric's ShadowDialog and its button is clicked directly.
            val confirm = latestDialog()
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The logout completion dialog follows once the server has ended the session.
            compose.waitUntil(5_000) {
                ShadowLooper.idleMainLooper()
                latestDialog() !== confirm
            }
            // server!! holds because startServer ran before the test. firstOrNull on an empty
            // session map gives null.
            assertEquals(null, server!!.store.sessions.values.firstOrNull())
            latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // All recorded starts are drained in order and only the last class name is compared,
            // so earlier starts do not affect the result.
            val started = generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }.toList()
            assertEquals("jp.co.jaldevik.my.ui.startup.top.StartupActivity", started.last())
        }
    }

    /**
     * Casts the newest dialog Robolectric tracked. The cast fails if no dialog was shown or if it
     * is of another type.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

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
