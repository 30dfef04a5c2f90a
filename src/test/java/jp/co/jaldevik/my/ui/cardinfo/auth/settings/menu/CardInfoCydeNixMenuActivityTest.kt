/*
 * Logs in, opens the passcode setting menu and taps its reset item. It then polls the menu
 * activity's queue of intents started for a result until the OTP destination screen's intent turns
 * up. The check is the launch mode that intent carries, which the menu picks after asking the
 * server for the user's auth method.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer
import java.util.concurrent.TimeUnit

/**
 * Card info passcode setting menu: "forgot the passcode" asks the server for the card info
 * auth method and, for a holder without the security QR service, opens the OTP destination in the
 * reminder mode for a passcode reset.
 */
@RunWith(RobolectricTestRunner::class)
class CardInfoCydeNixMenuActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls up to 250 times, idling the looper and compose with a 20 ms sleep, about 5 seconds.
     * One last assertTrue fails the test if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun resetOpensTheOtpDestinationInTheReminderMode() {
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        // The item only exists after the menu has composed it, so the test waits for it before
        // clicking.
        ActivityScenario.launch(CardInfoCydeNixMenuActivity::class.java).use { scenario ->
            waitFor { compose.onAllNodes(hasTestTag("menu_item_reset_passcode")).fetchSemanticsNodes().isNotEmpty() }
            // The emulated clock starts near zero: a last click far back lets this one through.
            ClickThrottle.lastClickTime.set(-10_000L)
            compose.onNodeWithTag("menu_item_reset_passcode").performClick()
            // This holds the first matching intent across polls of the wait below.
            var next: Intent? = null
            compose.waitUntil(5_000) {
                scenario.onActivity {
                    // Draining the queue with generateSequence consumes any non-matching intents,
                    // so only the OTP destination's intent is kept.
                    next = next ?: generateSequence { shadowOf(it).nextStartedActivityForResult?.intent }
                        .firstOrNull { intent -> intent.component?.className == CardInfoOtpDestinationActivity::class.java.name }
                }
                next != null
            }
            // The extra is compared to the enum by equals. A missing extra is null and fails the
            // check.
            assertEquals(CardInfoOTPInputActivity.LaunchMode.MODE_REMIND_OTP_FOR_RESET_PASSCODE, next!!.getSerializableExtra("LAUNCH_MODE"))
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
