/*
 * Gets the intent the login flow uses for its J/Secure step by logging in inside a usage activity
 * and asking its navigation for it, then launches the terms activity with that intent. Once the
 * terms text is shown, it empties the queue of started activities, resets the click throttle,
 * presses the registration button, and waits until a new activity is started. It then reads the
 * test user's record in the server's store to confirm the registration was saved.
 */
package jp.co.jaldevik.my.ui.login.jsecure

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.auth.state.LoginScreen
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.dorlerix.usage.DorleRixUsageActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * J/Secure terms step of the login, opened as the login flow opens it: the server's terms
 * are shown, and the consent registers J/Secure with the server and moves on to the next step.
 */
@RunWith(RobolectricTestRunner::class)
class JSecureUseTermsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theConsentRegistersJSecureAndMovesOn() {
        lateinit var step: Intent
        // This first scenario closes before the terms screen starts; only the step intent is
        // carried out of it.
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario ->
            scenario.onActivity {
                loginThroughTheApp(it)
                step = it.navigation.loginIntent(LoginScreen.J_SECURE, null)
            }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The user record is fetched once, before the click, and read after it; the assertion
        // depends on the server changing this same map.
        val user = server!!.store.users.first { it["myjId"] == "taro.yamada" }
        ActivityScenario.launch<JSecureUseTermsActivity>(step).use {
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("J/Secure利用規定", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // Empties the queue of activities started so far, so the peek below sees only what the
            // consent starts.
            while (app.nextStartedActivity != null) Unit
            // Zeroing the last click time stops the throttle from dropping this click as coming
            // too soon after an earlier one.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("j_secure_registration_button").performClick()
            // Idling the main looper on each check lets the server's answer be handled; peek
            // leaves the started intent in the queue for the check at the end.
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); app.peekNextStartedActivity() != null }
        }
        // The server has J/Secure registered, and the login goes on to its next step.
        assertEquals("1", (user["securityLevel"] as Map<*, *>)["jsecureRegister"])
        assertNotNull(app.nextStartedActivity.component)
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
