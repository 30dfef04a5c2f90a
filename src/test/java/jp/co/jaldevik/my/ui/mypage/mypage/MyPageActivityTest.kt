package jp.co.jaldevik.my.ui.mypage.mypage

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.DialogInterface
import androidx.test.core.app.ActivityScenario
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The my page after a login against the replacement server: it shows the sections of the user's
 * card, and logging out ends the session on the server and returns to the start of the app.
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
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("このアプリについて")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("ジャルデビックカード ゴールド").assertIsDisplayed()
            compose.onNodeWithText("通知設定").assertIsDisplayed()

            compose.onNodeWithTag("Logout").performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            compose.waitUntil(5_000) {
                ShadowLooper.idleMainLooper()
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "ログアウト完了"
            }
            assertEquals(null, server!!.store.sessions.values.firstOrNull())
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val started = generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }.toList()
            assertEquals("jp.co.jaldevik.my.ui.startup.top.StartupActivity", started.last())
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
