/*
 * Runs the main navigation activity and the entry campaign screen, both built with Compose, under
 * Robolectric against a ReplacementServer started once for the class. The server's base URL is
 * written to the "jdep.baseUrl" system property before any activity is launched. The test logs in
 * through the app, recreates the activity, opens the campaign tab and taps the participating area.
 * It then launches the started intent itself as a second scenario, where it cancels an entry.
 * Before each click it moves the looper clock on and resets the shared throttle time.
 */
package jp.co.jaldevik.my.ui.campaign.entry

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The participating area of the campaign tab opens the entry campaign screen with the user's
 * applied campaigns; cancelling an entry there releases it on the server and reads the list again.
 */
@RunWith(RobolectricTestRunner::class)
class EntryCampaignTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theParticipatingAreaOpensTheEntriesAndAnEntryCanBeCancelled() {
        // Captured inside the first scenario and read after that scenario is closed.
        var next: Intent? = null
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // The activity is recreated after the login, then the test waits until the campaign
            // item of the bottom bar exists.
            scenario.recreate()
            // Polls the condition for up to 5000 ms and fails the test if it never becomes true.
            compose.waitUntil(5_000) { compose.exists(hasTestTag("bottom_bar_item_Campaign")) }
            clearClickThrottle()
            compose.onNodeWithTag("bottom_bar_item_Campaign").performClick()
            compose.waitUntil(5_000) { compose.exists(hasText("ホテル予約で最大10%還元")) }
            clearClickThrottle()
            // The bottom bar lies over the foot of the page, where the area is scrolled to.
            compose.onNodeWithTag("campaign_participating_area").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            // The start is only recorded, not carried out, so the intent is taken from the
            // activity's shadow and launched by hand below.
            scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        }
        assertEquals(EntryCampaignActivity::class.java.name, next!!.component!!.className)

        ActivityScenario.launch<EntryCampaignActivity>(next).use {
            compose.waitUntil(5_000) { compose.exists(hasText("夏のポイント2倍キャンペーン")) }
            clearClickThrottle()
            // The cancel button's tag is searched in the unmerged tree.
            compose.onNodeWithTag("entry_cancel_button", useUnmergedTree = true).performClick()
            // Runs the queued work so the confirm dialog exists before it is read.
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // After the cancel, the list is read again and shows the empty message.
            compose.waitUntil(5_000) { compose.exists(hasText("参加中のキャンペーンはありません")) }
        }
    }

    /** Robolectric's clock starts near 0 and the click throttle is global: clear both. */
    private fun clearClickThrottle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
    }

    /**
     * True when at least one node matches; it does not assert, so it can serve as the waitUntil
     * condition.
     */
    private fun ComposeTestRule.exists(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The property is set before any test runs, so the app reads this server's base URL.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The safe call skips the close when startServer did not set the server.
            server?.close()
        }
    }
}
