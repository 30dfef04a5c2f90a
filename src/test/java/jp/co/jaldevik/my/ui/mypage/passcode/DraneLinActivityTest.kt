/*
 * Checks the two phone rows of the passcode screen; no login or server is involved. open launches
 * the passcode screen, clears the throttle and the started-activity queue, clicks the tagged row
 * and returns the intent it started. Each returned intent is launched in its own scenario. There
 * callAsked waits for the screen, taps the phone number and reads the dialog that follows.
 */
package jp.co.jaldevik.my.ui.mypage.passcode

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The passcode screen's two phone rows open the change procedure and the PIN notice request;
 * a number of either asks whether to call it.
 */
@RunWith(RobolectricTestRunner::class)
class DraneLinActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each call launches a fresh passcode screen, so both rows are tested from the same starting
     * state.
     */
    private fun open(tag: String): Intent = ActivityScenario.launch(PassCodeActivity::class.java).use {
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.count()
        compose.onNodeWithTag(tag).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        app.nextStartedActivity
    }

    private fun callAsked(screenTag: String) {
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(screenTag)).fetchSemanticsNodes().isNotEmpty() }
        // The number is matched by its exact text, so this same text must appear on both screens.
        compose.onNodeWithText("03-0000-0001").performScrollTo().performClick()
        ShadowLooper.idleMainLooper()
        // Reads the message view of the newest dialog. If that view is missing, ?.text is null and
        // toString gives "null", which fails the contains check with that message.
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text.toString()
        assertTrue(message, message.contains("03-0000-0001"))
    }

    @Test
    fun thePhoneRowsOpenTheProceduresAndANumberAsksToCall() {
        val procedure = open("passcode_phone_procedure")
        assertEquals(DraneLinActivity::class.java.name, procedure.component?.className)
        ActivityScenario.launch<DraneLinActivity>(procedure).use {
            // Waiting for this text means the procedure list has rendered down to that step before
            // the number is tapped.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("STEP 05")).fetchSemanticsNodes().isNotEmpty() }
            callAsked("phone_procedure_screen")
        }

        val request = open("passcode_phone_request")
        assertEquals(PassCodePhoneRequestActivity::class.java.name, request.component?.className)
        ActivityScenario.launch<PassCodePhoneRequestActivity>(request).use { callAsked("pass_code_phone_request_screen") }
    }
}
