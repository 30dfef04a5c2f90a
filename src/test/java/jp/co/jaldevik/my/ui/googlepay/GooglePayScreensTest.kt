/*
 * Walks the Google Pay add-card flow under Robolectric against a replacement server. The wallet's
 * answers are delivered by calling onActivityResult directly on the activity. The first test logs
 * in inside the start setting screen, taps the add button, and returns a result carrying an issuer
 * token. It then reads the next started intent for the result screen and its extras. The second
 * test launches the result screen with those extras, delivers an OK result for the main-card
 * request, and waits for the activity to finish.
 */
package jp.co.jaldevik.my.ui.googlepay

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.googlepay.gpayresult.GooglePayResultActivity
import jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.GooglePayStartSettingActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * Adding the card to Google Pay on a device without a wallet (the TapAndPay stand-in): the start
 * setting offers to add the card, Google Pay's answer opens the result screen, and the result
 * screen closes once the card is made the main card.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun addingTheCardOpensTheResultScreenWithGooglePaysToken() {
        ActivityScenario.launch(GooglePayStartSettingActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("google_pay_add_button")).fetchSemanticsNodes().isNotEmpty() }
            // Advances the main looper by one second so work posted after the button appeared has
            // run before the tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Clears the last tap time so the throttle does not hold back the tap.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("google_pay_add_button").performClick()
            compose.waitForIdle()
            // Lets the tap's posted work run before dialogs are checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The card's registration info was read without an error; Google Pay answers the push.
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            var next: Intent? = null
            scenario.onActivity {
                // Delivers an OK answer under request code 31 with TK1 as the issuer token id, as
                // the wallet's answer to the add request.
                shadowOf(it).callOnActivityResult(31, Activity.RESULT_OK, Intent().putExtra("extra_issuer_token_id", "TK1"))
            }
            // The started intent is read inside onActivity on the main thread, and the polling
            // condition captures it in next.
            compose.waitUntil(5_000) {
                scenario.onActivity { next = shadowOf(it).nextStartedActivity }
                next != null
            }
            assertEquals(GooglePayResultActivity::class.java.name, next?.component?.className)
            // The token id from the wallet's answer is passed to the result screen as TokenID.
            assertEquals("TK1", next?.getStringExtra("TokenID"))
            assertTrue(next!!.getBooleanExtra("PushProvisioningSuccess", false))
        }
    }

    @Test
    fun theResultScreenClosesOnceTheMainCardIsSet() {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), GooglePayResultActivity::class.java)
            .putExtra("PushProvisioningSuccess", true).putExtra("TokenID", "TK1")
        ActivityScenario.launch<GooglePayResultActivity>(intent).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("カードをGoogle Payに追加しました")).fetchSemanticsNodes().isNotEmpty() }
            // Delivers an OK answer with no data under request code 30, for the request to make
            // the card the main card.
            scenario.onActivity { shadowOf(it).callOnActivityResult(30, Activity.RESULT_OK, null) }
            var finishing = false
            compose.waitUntil(5_000) {
                scenario.onActivity { finishing = it.isFinishing }
                finishing
            }
        }
    }

    companion object {
        /**
         * Nullable rather than lateinit, so stopServer skips the close if startServer never
         * assigned a server.
         */
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The property is set from the running server before any activity in this class is
            // launched.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
