/*
 * Drives the ID/password login screen through its compose rule. login first runs the app-launch
 * request, then types the ID and a password and presses the login button. waitFor gives the looper
 * and the server call repeated chances, and startedScreens drains the application's queue of
 * started activities while leaving out startup restarts. One test expects the screen to finish and
 * start another screen; the other expects an error dialog with the server's message. A replacement
 * server serves both tests.
 */
package jp.co.jaldevik.my.ui.login.myjcbid

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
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
        // The app start has run: the server knows the terminal and the app-running flag is set.
        runBlocking { rule.activity.viewModel.appLaunchRepository.getAppLaunch() }
        rule.onNodeWithTag("input_id").performTextInput("taro.yamada")
        rule.onNodeWithTag("input_pw").performTextInput(password)
        rule.onNodeWithTag("login_button").performScrollTo().performClick()
    }

    /** Lets the main looper and the server call run until [condition] holds (10 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        // The condition is checked after each idle, and fail is reached only if all 100 checks
        // miss.
        repeat(100) {
            rule.waitForIdle()
            if (condition()) return
            Thread.sleep(100)
        }
        fail("timed out")
    }

    /** The screens started since the app began, without the launcher restarts. */
    private fun startedScreens(): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The queue is consumed, so a second call returns only the screens started after the first
        // call.
        return generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }
            .filter { !it.endsWith("StartupActivity") }.toList()
    }

    @Test
    fun aUserOfTheServerLogsInAndMovesOn() {
        login("Minato2024")
        // The login screen finishing shows that it moved on; at least one started screen that is
        // not a startup restart must then exist.
        waitFor { rule.activity.isFinishing }

        assertTrue(startedScreens().isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        login("wrong")
        // getLatestDialog is null until a dialog has been created, hence the safe call.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        // android.R.id.message is the message view of a standard alert dialog; startsWith allows
        // the server's message to go on after the checked text.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertTrue(message?.text.toString().startsWith("ログインIDまたはパスワードが正しくありません。"))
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
