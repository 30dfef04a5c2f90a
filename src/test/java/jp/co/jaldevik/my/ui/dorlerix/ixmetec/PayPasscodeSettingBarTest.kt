/*
 * Drives the pay passcode auth setting screen through its UI, and checks the CydeNix state
 * processor directly. The first test launches DorleRixIxmeTecActivity on the auth setting
 * destination. It types a passcode to reach the confirmation text, taps Back to return to the
 * input text, then taps Close and expects the activity to be finishing. The second test gives the
 * processor an error-dialog tap and reads the first effect it sends on an unlimited channel. The
 * waiting helper matches resource strings rather than tags, so these checks follow the app's
 * string resources.
 */
package jp.co.jaldevik.my.ui.dorlerix.ixmetec

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.auth.state.ServiceError
import app.cydenix.CydeNixEffect
import app.cydenix.CydeNixEvent
import app.cydenix.CydeNixState
import app.cydenix.CydeNixStateProcessor
import app.navigation.ClickThrottle
import app.navigation.SettingScreen
import app.repository.ApiFixture
import app.repository.DorleRixRepositoryImpl
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.AuthSettingStep
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The pay passcode setting's top bars when the auth setting is changed: the confirmation's
 * back icon returns to the first entry, the bar's action leaves the setting; a failed biometric
 * setting offers the biometric choice again.
 */
@RunWith(RobolectricTestRunner::class)
class PayPasscodeSettingBarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolves the string id through the application, then polls for up to 5 s until some node's
     * text contains it. Substring matching lets the string sit inside a longer label.
     */
    private fun waitFor(id: Int) = RuntimeEnvironment.getApplication().getString(id).let { text ->
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theConfirmationsBackReturnsToTheFirstEntryAndTheActionLeaves() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DorleRixIxmeTecActivity::class.java)
            .putExtra("DESTINATION_SCREEN_KEY", SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING)
        ActivityScenario.launch<DorleRixIxmeTecActivity>(intent).use { setting ->
            val field = "input_passcode_content_hiding_text_field"
            // The field exists only after the screen has composed, so the first input waits until
            // a node with this tag is present.
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(field)).fetchSemanticsNodes().isNotEmpty() }
            // Sets the last tap time far into the past before every interaction so the click
            // throttle never holds back a tap that follows the previous one closely.
            ClickThrottle.lastClickTime.set(-10_000L)
            // Six digits fill the passcode, after which the screen moves to its confirmation text.
            compose.onNodeWithTag(field).performTextInput("246801")
            waitFor(R.string.dorlerixCydeNixConfirmText)
            ClickThrottle.lastClickTime.set(-10_000L)
            compose.onNodeWithTag("Back").performClick()
            waitFor(R.string.dorlerixCydeNixInputText)
            ClickThrottle.lastClickTime.set(-10_000L)
            compose.onNodeWithTag("Close").performClick()
            compose.waitForIdle()
            // onActivity runs on the main thread; isFinishing being true shows that Close left the
            // setting.
            setting.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun aFailedBiometricSettingOffersTheBiometricChoiceAgain() {
        // The fixture's server is closed in finally, so a failing assertion does not leave it
        // running for later tests.
        val fixture = ApiFixture()
        try {
            val processor = CydeNixStateProcessor(DorleRixRepositoryImpl(fixture.api, fixture.settings, fixture.userStore, fixture.flows))
            // With unlimited capacity, the processor's sends never suspend, so every effect is
            // still buffered after the flow completes.
            val effects = Channel<CydeNixEffect>(Channel.UNLIMITED)
            val tapped = CydeNixEvent.ErrorDialogButtonTappedEvent(ServiceError.NoNetwork, CydeNixEvent.ScreenAppearedEvent)
            // toList collects the whole output flow, so every effect has been sent before the
            // channel is read.
            runBlocking { processor.process(CydeNixState(), effects, tapped).toList() }
            // tryReceive takes only the first buffered effect without waiting. When nothing was
            // sent, getOrNull gives null and the equality fails.
            assertEquals(CydeNixEffect.ShowDialogEffect(AuthSettingStep.BIOMETRICS_CONFIRM), effects.tryReceive().getOrNull())
        } finally {
            fixture.server.close()
        }
    }
}
