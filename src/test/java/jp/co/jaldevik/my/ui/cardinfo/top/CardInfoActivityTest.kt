/*
 * Walks from the home screen's card to the card info, then through the passcode auth, using three
 * scenarios: home, card info and the passcode screen. The test takes each next screen's intent off
 * the shadow queues and launches it itself. The passcode screen's result is handed back to the
 * card info through receiveResult. Every scenario is added to a list that the @After method
 * closes, so activities are closed even when an assertion fails partway through.
 */
package jp.co.jaldevik.my.ui.cardinfo.top

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

/**
 * Card info from the home screen's card: the screen shows the card, the show button asks
 * the server for the card-info auth method and opens its auth screen (the passcode one for this
 * user), whose passcode the server checks, and the card info that auth returns is shown.
 */
@RunWith(RobolectricTestRunner::class)
class CardInfoActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This holds every scenario the test launches, so that closeScreens can close them all.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    @After
    fun closeScreens() {
        scenarios.forEach { it.close() }
    }

    @Test
    fun theHomeCardOpensCardInfoAndTheAuthShowsTheNumber() {
        val home = ActivityScenario.launch(MainNavigationActivity::class.java).also { scenarios += it }
        home.onActivity { loginThroughTheApp(it) }
        // Recreating rebuilds the home screen from the login state just set, so the card image can
        // appear.
        home.recreate()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("home_card_image")).fetchSemanticsNodes().isNotEmpty() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var cardInfo: Intent? = null
        // The click is retried inside the wait until a card info intent is queued. Each try zeroes
        // the throttle first and drains the whole queue.
        compose.waitUntil(5_000) {
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("home_card_image").performScrollTo().performClick()
            compose.waitForIdle()
            cardInfo = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == CardInfoActivity::class.java.name }
            cardInfo != null
        }
        // Home is closed before the card info screen is launched from the captured intent.
        home.close()

        val screen = ActivityScenario.launch<CardInfoActivity>(cardInfo!!).also { scenarios += it }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("****-****-****-****")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("card_name").assertExists()
        ClickThrottle.lastClickTime.set(0L)
        compose.onNodeWithText("表示").performClick()
        // The server's auth method for this user is the passcode: its auth screen opens for a result.
        val passcode = "jp.co.jaldevik.my.ui.cardinfo.auth.passcode.InputCardInfoPasscodeActivity"
        var auth: Intent? = null
        compose.waitUntil(5_000) {
            // "?: auth" keeps an earlier match when this poll finds none; drained intents that do
            // not match are dropped.
            screen.onActivity { activity ->
                auth = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                    .firstOrNull { it.component?.className == passcode } ?: auth
            }
            auth != null
        }
        // The passcode screen checks the six digits with the server and answers with the card info.
        val passcodeScreen = ActivityScenario.launchActivityForResult<Activity>(auth!!).also { scenarios += it }
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("input_passcode_hiding_text_field")).fetchSemanticsNodes().isNotEmpty() }
        // All six digits go in with one input, and the screen checks them against the server.
        compose.onNodeWithTag("input_passcode_hiding_text_field").performTextInput("135790")
        // isFinishing is read on the main thread through onActivity. The flag is written out
        // because a value cannot be returned from onActivity.
        compose.waitUntil(5_000) { var done = false; passcodeScreen.onActivity { done = it.isFinishing }; done }
        val answer = passcodeScreen.result
        // Delivers the passcode screen's code and data to the card info, matched to the request it
        // made by the auth intent.
        screen.onActivity { activity -> shadowOf(activity).receiveResult(auth, answer.resultCode, answer.resultData) }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("3540 1234 5678 1234")).fetchSemanticsNodes().isNotEmpty() }
        // fetchSemanticsNode throws if the copy icon is absent, so the assertNotNull only
        // completes the check.
        assertNotNull(compose.onNodeWithTag("card_basic_info_copy_icon").fetchSemanticsNode())
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before any test, so every screen launched in this class reads this
            // server's base URL.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
