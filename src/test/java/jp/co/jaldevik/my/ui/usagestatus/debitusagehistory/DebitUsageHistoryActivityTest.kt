/*
 * Checks that the past-payments link on the home opens the debit usage history, and that a month
 * there opens its statement page in the web screen. The main activity logs in with the debit
 * account and waits for the link. It drains earlier starts and taps the link, keeping the Intent
 * it started. That Intent is then launched and its first month tapped, and the resulting Intent's
 * target URL is checked. One replacement server serves the whole class.
 */
package jp.co.jaldevik.my.ui.usagestatus.debitusagehistory

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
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
import java.util.concurrent.TimeUnit
import stubs.server.ReplacementServer

/**
 * The debit usage history (GarneRex): the MidaVo home's past-payments link opens it with
 * the home's payment months, and a month opens its statement page after the server answered.
 */
@RunWith(RobolectricTestRunner::class)
class DebitUsageHistoryActivityTest {
    /**
     * The empty rule attaches to the activities that the scenarios launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePastPaymentsLinkOpensTheHistoryAndAMonthOpensItsStatement() {
        // Declared outside the use block so the Intent outlives the closing of the main scenario.
        var history: Intent? = null
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it, "saburo.kato", "Tsubaki2024") }
            scenario.recreate()
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("debit_payment_row_history")).fetchSemanticsNodes().isNotEmpty()
            }
            // The screens started on the way in (the start-up screen before the login) are not this link's.
            scenario.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
            // The link throttles taps against the last one (the clock starts near 0 here).
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("debit_payment_row_history").performClick()
            // Right after the tap the queue holds only this link's Intent, because the earlier
            // ones were drained.
            scenario.onActivity { history = shadowOf(it).nextStartedActivity }
        }
        assertEquals(DebitUsageHistoryActivity::class.java.name, history!!.component!!.className)

        ActivityScenario.launch<DebitUsageHistoryActivity>(history).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodesWithTag("debit_usage_list_item").fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithTag("debit_usage_list_item").onFirst().performClick()
            var opened: Intent? = null
            compose.waitUntil(5_000) {
                // Keeps the first Intent found; nextStartedActivity consumes it, so later polls
                // would read null.
                scenario.onActivity { opened = opened ?: shadowOf(it).nextStartedActivity }
                opened != null
            }
            assertEquals(WebContentsActivity::class.java.name, opened!!.component!!.className)
            // The first month's statement page carries seq=202405 at the end of its URL.
            assertTrue(opened!!.getStringExtra("TARGET_URL")!!.endsWith("debitDetail.html?seq=202405"))
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set once, before the first activity of the class launches.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
