/*
 * Launches the OTP failure notice for a result, waits for its heading text, and presses the redo
 * button after idling the looper and resetting the click throttle. The result code the scenario
 * receives must equal the request code of LOGIN_ADD_AUTH_TO_OTP_FAILURE. No server is used.
 */
package jp.co.jaldevik.my.ui.login.otp.failure

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import app.navigation.ScreenTransition
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * "The code did not arrive" notice of the login OTP: it lists what to check, and redoing
 * the authentication returns the OTP-failure result to the input screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBrateRelActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun redoingTheAuthenticationReturnsTheOtpFailureResult() {
        ActivityScenario.launchActivityForResult(LoginBrateRelActivity::class.java).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("SMSが届かない場合")).fetchSemanticsNodes().isNotEmpty() }
            // Moving the main looper clock forward one second lets delayed work posted at start
            // run before the click.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Resetting the last click time stops the throttle from discarding this click.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("otp_failure_redo_button").performScrollTo().performClick()
            compose.waitForIdle()
            assertEquals(ScreenTransition.LOGIN_ADD_AUTH_TO_OTP_FAILURE.requestCode, scenario.result.resultCode)
        }
    }
}
