/*
 * Runs the login's OTP step end to end against the replacement server, across three activities in
 * a row. The OTP step intent comes from a usage activity after an in-app login; choosing SMS and
 * pressing enter produces the input screen's intent, which must name the input activity and carry
 * MOBILE_PHONE. The input screen gets the code the server recorded for the user, and the intent it
 * then starts for the login settings menu is kept. That menu is launched twice, to check that it
 * starts the home in a new, cleared task. waitFor, clickTag and nextStarted all idle the looper
 * between checks.
 */
package jp.co.jaldevik.my.ui.login.otp.input

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.auth.state.LoginScreen
import app.model.ContactDestination2
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.dorlerix.usage.DorleRixUsageActivity
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.assertStandsOut
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * Login two-factor OTP against the replacement server, opened as the login flow opens its
 * OTP step: the SMS destination is chosen, the code is issued to it, its title and links stand out
 * on the input screen, and entering the issued code completes the step and opens the home in place of the
 * login's screens.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorOTPInputActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Being a getter, user looks up the record in the server's store again on each use.
     */
    private val user get() = server!!.store.users.first { it["myjId"] == "taro.yamada" }

    /**
     * There are up to 250 checks 20 ms apart, about five seconds; the final assertTrue fails the
     * test if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun clickTag(tag: String) {
        waitFor { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        // The clock moves one second so delayed work on the screen runs, and then the throttle is
        // reset so the click is not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        compose.onNodeWithTag(tag).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels for this test.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theIssuedCodeCompletesTheOtpStep() {
        lateinit var otpStep: Intent
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario ->
            scenario.onActivity {
                loginThroughTheApp(it)
                otpStep = it.navigation.loginIntent(LoginScreen.OTP, null)
            }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        lateinit var input: Intent
        ActivityScenario.launch<android.app.Activity>(otpStep).use {
            // Choosing the SMS destination before pressing enter decides the OTP_SEND_CLASS extra
            // checked below.
            clickTag("otp_send_type_sms")
            clickTag("enter_otp_input_button")
            // The intent the OTP step started is taken from the application's queue before the
            // scenario closes.
            input = app.nextStartedActivity
        }
        assertEquals(TwoFactorOTPInputActivity::class.java.name, input.component?.className)
        assertEquals(ContactDestination2.MOBILE_PHONE, input.getSerializableExtra("OTP_SEND_CLASS"))

        // With lastOtp cleared, the wait below passes only once the server records a code again
        // after the input screen opens.
        user["lastOtp"] = null
        lateinit var easyLogin: Intent
        ActivityScenario.launch<TwoFactorOTPInputActivity>(input).use { scenario ->
            waitFor { user["lastOtp"] != null && compose.onAllNodes(hasTestTag("otp_input_text_field_0")).fetchSemanticsNodes().isNotEmpty() }
            // The three texts are looked up in the unmerged tree so that each node's own bounds
            // are used, and these bounds then go to assertStandsOut.
            val links = listOf("認証コード入力", "認証コードを再送信する", "認証コードが届かない場合").map { compose.onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow }
            scenario.onActivity { assertStandsOut(it, links, 0.2) }
            compose.onNodeWithTag("otp_input_text_field_0").performTextInput(user["lastOtp"] as String)
            // nextStarted waits for the settings menu intent and passes over any other started
            // intents.
            easyLogin = nextStarted(LoginSettingsMenuActivity::class.java.name)
            // The server records the second factor as done.
            val card = (user["cards"] as List<Map<String, Any?>>)[0]
            assertEquals(false, (card["loginGuideData"] as Map<String, Any?>)["addAuthGuideSign"])
        }
        // A first login offers its easy login next, here left for later; the home then starts a new
        // task, so the OTP destination beneath does not stay under it.
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ActivityScenario.launch<LoginSettingsMenuActivity>(easyLogin).use {
            waitFor { compose.onAllNodes(hasTestTag("select_later_link")).fetchSemanticsNodes().isNotEmpty() }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("select_later_link").performClick()
            // Masking the flags with newTask checks that both NEW_TASK and CLEAR_TASK are set,
            // whatever other flags the intent carries.
            assertEquals(newTask, nextStarted(MainNavigationActivity::class.java.name).flags and newTask)
        }
        // Its first login now finished, the easy login is skipped and the home replaces the login the same way.
        ActivityScenario.launch<LoginSettingsMenuActivity>(easyLogin).use {
            // No click is made here; on this second launch the screen starts the home by itself.
            compose.waitForIdle()
            assertEquals(newTask, nextStarted(MainNavigationActivity::class.java.name).flags and newTask)
        }
    }

    private fun nextStarted(className: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // next keeps a found intent across checks because the queue entries read before it are
        // consumed, and started intents of other classes are dropped.
        waitFor { next = next ?: generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == className }; next != null }
        return next!!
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
