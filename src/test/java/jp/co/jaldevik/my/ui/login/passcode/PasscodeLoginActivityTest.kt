/*
 * Launches the passcode screen and waits up to five seconds for a node that is tagged
 * input_passcode and is also focused; both matchers must hold on the same node, or the test fails.
 */
package jp.co.jaldevik.my.ui.login.passcode

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The passcode login screen opens with its hidden passcode field focused (the number pad comes up).
 */
@RunWith(RobolectricTestRunner::class)
class PasscodeLoginActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theScreenOpensWithThePasscodeFieldFocused() {
        ActivityScenario.launch(PasscodeLoginActivity::class.java).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("input_passcode") and isFocused()).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
