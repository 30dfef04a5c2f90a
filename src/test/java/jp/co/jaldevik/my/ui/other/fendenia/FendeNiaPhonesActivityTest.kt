/*
 * Opens the lost-or-stolen screen directly and taps its phone procedure, capturing the Intent that
 * the tap starts. It then launches that Intent, opens an area and taps a number. The check is the
 * confirm dialog that names the number. The replacement server runs for the whole class.
 */
package jp.co.jaldevik.my.ui.other.fendenia

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
import stubs.server.ReplacementServer

/**
 * The lost-or-stolen screen's phone procedure opens the list of desks; a country of an opened area
 * asks whether to call its number.
 */
@RunWith(RobolectricTestRunner::class)
class FendeNiaPhonesActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePhoneProcedureOpensTheDesksAndACountryAsksToCall() {
        // The last value of the use block, the Intent taken after the tap, becomes phones once the
        // scenario is closed.
        val phones = ActivityScenario.launch(FendeNiaActivity::class.java).use {
            // The procedure row is searched in the unmerged tree, as it may sit inside a merged
            // clickable parent.
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("lost_or_stolen_procedure_phone"), true).fetchSemanticsNodes().isNotEmpty() }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            // The shadow application holds every Intent started in the process, in order.
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains Intents left by earlier launches, so the next read after the tap returns the
            // tap's Intent. The sequence stops at the first null.
            generateSequence { app.nextStartedActivity }.count()
            compose.onNodeWithTag("lost_or_stolen_procedure_phone", true).performScrollTo().performClick()
            // Waiting for idle lets the click handler start the activity before the queue is read.
            compose.waitForIdle()
            app.nextStartedActivity
        }
        assertEquals(FendeNiaPhonesActivity::class.java.name, phones.component?.className)

        // Launching with the captured Intent keeps any extras the phone procedure put on it.
        ActivityScenario.launch<FendeNiaPhonesActivity>(phones).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("lost_or_stolen_contents_screen")).fetchSemanticsNodes().isNotEmpty() }
            ClickThrottle.lastClickTime.set(0L)
            // Expands the area's cell so the numbers of its countries are composed and can be
            // found by text.
            compose.onNodeWithTag("common_expandable_cell_中東").performScrollTo().performClick()
            compose.waitForIdle()
            compose.onNodeWithText("0800-000-0033").performScrollTo().performClick()
            // Idling the main looper lets the dialog the tap posts actually show.
            ShadowLooper.idleMainLooper()
            // The platform message view of the latest dialog is read. If that view is absent, the
            // text becomes the string null, and the contains check fails with it as the message.
            val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text.toString()
            assertTrue(message, message.contains("0800-000-0033"))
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
