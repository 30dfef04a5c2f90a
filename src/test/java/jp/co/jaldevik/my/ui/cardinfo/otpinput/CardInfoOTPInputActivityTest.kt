/*
 * Three flows around the card-info OTP check. The first goes from the destination screen to the
 * input screen and on to the card info. The second shows that a tap after a wrong code leaves the
 * input screen as it is. The third shows that the card info opens the destination before the OTP
 * check is done. The tests set up and read state by writing into the server's user record itself:
 * otpVerified, and lastOtp, where the code the server issued is read back. Screens are chained by
 * taking intents off the shadow application's queue and launching them.
 */
package jp.co.jaldevik.my.ui.cardinfo.otpinput

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity
import jp.co.jaldevik.my.ui.cardinfo.top.CardInfoActivity
import jp.co.jaldevik.my.ui.dorlerix.usage.DorleRixUsageActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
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
 * Card info OTP: the destination screen shows the holder's phone number, its send button
 * opens the OTP input, which has the server issue a four-digit code; entering it has the server
 * record the OTP check and leads back to the card info.
 */
@RunWith(RobolectricTestRunner::class)
class CardInfoOTPInputActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter over the live store entry, so writes through it change what the server sees.
     */
    private val user get() = server!!.store.users.first { it["myjId"] == "taro.yamada" }

    /**
     * Polls up to 250 times with looper idling and a 20 ms sleep, about 5 seconds, then asserts
     * the condition one last time.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun theIssuedCodeIsCheckedAndLeadsBackToTheCardInfo() {
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The unchecked cast to MutableMap lets the test write into the server's own record.
        val security = user["cardInfoSecurity"] as MutableMap<String, Any?>
        // Starting from false means the true value checked at the end can only come from this
        // flow.
        security["otpVerified"] = false
        // The launch mode extra selects the show-info flow on both OTP screens.
        val destination = Intent(RuntimeEnvironment.getApplication(), CardInfoOtpDestinationActivity::class.java)
            .putExtra("LAUNCH_MODE", CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO)
        lateinit var input: Intent
        ActivityScenario.launch<CardInfoOtpDestinationActivity>(destination).use {
            waitFor { compose.onAllNodes(hasText(user["mobileNo"] as String)).fetchSemanticsNodes().isNotEmpty() }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("enter_otp_input_button").performScrollTo().performClick()
            compose.waitForIdle()
            // This takes one started intent off the application's queue while the destination
            // screen is still open; the assertion below checks that it is the input screen.
            input = app.nextStartedActivity
        }
        assertEquals(CardInfoOTPInputActivity::class.java.name, input.component?.className)

        // Cleared so the wait below passes only on a code issued by this launch of the input
        // screen.
        user["lastOtp"] = null
        ActivityScenario.launch<CardInfoOTPInputActivity>(input).use {
            waitFor { user["lastOtp"] != null }
            (user["lastOtp"] as String).forEachIndexed { index, digit ->
                val field = hasTestTag("otp_input_text_field_$index") and isEnabled()
                waitFor { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(field).performTextInput(digit.toString())
            }
            // Drains the application's started intents until one opens the card info.
            waitFor { generateSequence { app.nextStartedActivity }.any { it.component?.className == CardInfoActivity::class.java.name } }
            // The server sets this flag when it accepts the code.
            assertEquals(true, security["otpVerified"])
        }
    }

    /** A tap on the screen once every box holds a digit (here a wrong code) leaves the screen as it is. */
    @Test
    fun aTapAfterTheLastDigitKeepsTheScreen() {
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        user["lastOtp"] = null
        val input = Intent(RuntimeEnvironment.getApplication(), CardInfoOTPInputActivity::class.java)
            .putExtra("LAUNCH_MODE", CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO)
        ActivityScenario.launch<CardInfoOTPInputActivity>(input).use {
            waitFor { user["lastOtp"] != null }
            (user["lastOtp"] as String).map { (it - '0' + 1) % 10 }.forEachIndexed { index, digit ->
                val field = hasTestTag("otp_input_text_field_$index") and isEnabled()
                waitFor { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(field).performTextInput(digit.toString())
            }
            // Sends the click semantics action to the screen's root node, which is the tap being
            // tested.
            compose.onNodeWithTag("otp_input_screen").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithTag("otp_input_screen").assertExists()
        }
    }

    @Test
    fun showingTheCardInfoBeforeTheOtpCheckOpensTheOtpDestination() {
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        (user["cardInfoSecurity"] as MutableMap<String, Any?>)["otpVerified"] = false
        val app = shadowOf(RuntimeEnvironment.getApplication())
        ActivityScenario.launch(CardInfoActivity::class.java).use {
            // Waits for the show button; it is also the node clicked below.
            waitFor { compose.onAllNodes(hasText("表示")).fetchSemanticsNodes().isNotEmpty() }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNode(hasText("表示")).performClick()
            var next: Intent? = null
            waitFor {
                next = next ?: generateSequence { app.nextStartedActivity }
                    .firstOrNull { it.component?.className == CardInfoOtpDestinationActivity::class.java.name }
                next != null
            }
            // The card info opens the destination in the same show-info mode that the first test
            // launches it with.
            assertEquals(CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO, next!!.getSerializableExtra("LAUNCH_MODE"))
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
