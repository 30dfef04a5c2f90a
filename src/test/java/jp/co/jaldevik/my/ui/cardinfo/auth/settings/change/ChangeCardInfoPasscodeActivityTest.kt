/*
 * Every test logs in, opens the passcode menu, taps "change" and pulls the intent the menu starts
 * for a result out of Robolectric's queue. The test then launches that intent itself and types the
 * current passcode and the new one at their prompts. Each test's block runs at the confirmation
 * prompt. The server's store is read directly to see which passcode it kept. All the tests share
 * one server, so a passcode changed by one test stays changed for the tests that run after it.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.change

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.CardInfoCydeNixMenuActivity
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
 * Card info passcode change: the menu's "change" opens the change screen, which takes the
 * current passcode, the new one and its confirmation, and has the server keep the new one; a
 * confirmation that differs asks for the new passcode again and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCardInfoPasscodeActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a getter, so every read sees the server's current record. It throws
     * NoSuchElementException if the user is missing, and the cast fails if the field is not a map.
     */
    private val security get() = server!!.store.users.first { it["myjId"] == "taro.yamada" }["cardInfoSecurity"] as Map<*, *>

    /**
     * Polls up to 250 times with idling and a 20 ms sleep in between, about 5 seconds. The final
     * assertTrue checks once more and fails the test if the condition never held.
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

    private fun waitForText(text: String) = waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The click and input throttles let the next action through once the paused clock has moved on. */
    private fun settle() {
        ClickThrottle.lastClickTime.set(0L)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /** Types [passcode] into the hidden field digit by digit, as a keyboard does. */
    private fun enter(passcode: String) = passcode.forEach { digit ->
        settle()
        // Each digit follows its own settle, so a six-digit passcode moves the paused clock 12
        // seconds in all.
        compose.onNodeWithTag("change_card_info_passcode_hiding_text_field").performTextInput(digit.toString())
    }

    /** Opens the change screen from the passcode menu and enters the current and the new passcode. */
    private fun openAndEnter(current: String, new: String, block: () -> Unit) {
        // The login outlives this scenario, which is closed straight away.
        ActivityScenario.launch(DorleRixUsageActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        // This stays null until the menu has started the change screen. The lambdas below write
        // into it.
        var change: Intent? = null
        ActivityScenario.launch(CardInfoCydeNixMenuActivity::class.java).use { scenario ->
            waitFor { compose.onAllNodes(hasTestTag("menu_item_change_passcode")).fetchSemanticsNodes().isNotEmpty() }
            settle()
            compose.onNodeWithTag("menu_item_change_passcode").performClick()
            waitFor {
                scenario.onActivity {
                    // "change ?:" keeps the first match across polls. generateSequence drains the
                    // queue of intents started for a result until it is empty, so intents for
                    // other screens are consumed and skipped.
                    change = change ?: generateSequence { shadowOf(it).nextStartedActivityForResult?.intent }
                        .firstOrNull { intent -> intent.component?.className == ChangeCardInfoPasscodeActivity::class.java.name }
                }
                change != null
            }
        }
        // Launching the captured intent keeps whatever extras the menu put into it.
        ActivityScenario.launch<ChangeCardInfoPasscodeActivity>(change).use {
            waitForText("現在のパスコードを入力してください")
            enter(current)
            waitForText("変更後の新しいパスコード（6桁）を入力してください")
            enter(new)
            waitForText("確認のため、もう一度新しいパスコードを入力してください")
            // The block runs while the change screen is still open, so its input goes to the
            // confirmation step.
            block()
        }
    }

    @Test
    fun theServerKeepsTheNewPasscode() = openAndEnter("135790", "246802") {
        enter("246802")
        // The server stores the new passcode after an asynchronous request, so the store is polled
        // rather than read once.
        waitFor { security["passcode"] == "246802" }
    }

    @Test
    fun aDifferentConfirmationAsksForTheNewPasscodeAgain() {
        // Read before anything is typed, so it can be compared after the mismatch.
        val current = security["passcode"] as String
        openAndEnter(current, "246802") {
            enter("246803")
            waitForText("パスコードが一致しませんでした。もう一度新しいパスコードを入力してください")
            // An unchanged passcode shows the mismatch sent nothing to the server.
            assertEquals(current, security["passcode"])
        }
    }

    @Test
    fun theBackArrowLeavesTheConfirmation() = openAndEnter(security["passcode"] as String, "246802") {
        settle()
        compose.waitForIdle()
        // "Back" is the tag on the change screen's back arrow.
        compose.onNodeWithTag("Back").performClick()
        // Passes only once the confirmation prompt has left the tree.
        waitFor { compose.onAllNodes(hasText("確認のため、もう一度新しいパスコードを入力してください")).fetchSemanticsNodes().isEmpty() }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The store this server holds lives for the whole class, so changes that one test
            // makes to it are seen by the tests after it.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
