package jp.co.jaldevik.my.ui.login.myjcbid

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.ReplacementServer

/**
 * The ID/password login screen against the replacement server: a user of its data file gets in
 * and moves on to the next login step; a wrong password is answered with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<LoginActivity>()

    private fun login(password: String) {
        rule.onNodeWithTag("input_id").performTextInput("taro.yamada")
        rule.onNodeWithTag("input_pw").performTextInput(password)
        rule.onNodeWithTag("login_button").performClick()
    }

    /** The screens started since the app began, without the launcher restarts. */
    private fun startedScreens(): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }
            .filter { !it.endsWith("StartupActivity") }.toList()
    }

    @Test
    fun aUserOfTheServerLogsInAndMovesOn() {
        login("Minato2024")
        rule.waitUntil(10_000) { rule.activity.isFinishing }

        assertTrue(startedScreens().isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        login("wrong")
        rule.waitUntil(10_000) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("ログインIDまたはパスワードが正しくありません。", dialog.message.toString())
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
