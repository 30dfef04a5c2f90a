/*
 * Checks the payment report's sub menu and its setting icon, and what the filter sends back to the
 * report. The main activity logs in, opens the usage tab and taps the payment card, and the Intent
 * it started is read from the application. The report is launched from that Intent. The setting
 * icon's start-for-result Intent is captured, then the sub menu's web item is checked. Finally the
 * filter is launched for a result, a place is chosen, and the returned rules are read.
 */
package jp.co.jaldevik.my.ui.usagestatus.filtering

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier
import app.model.SequenceId
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.PaymentReportActivity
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

/**
 * The payment report's menus: its sub menu opens the month's statement on the web, and its
 * setting icon opens the filter with the shown month's details, whose chosen place comes
 * back as the report's new filter rules.
 */
@RunWith(RobolectricTestRunner::class)
class FilteringActivityTest {
    /**
     * The empty rule follows the activities launched through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theChosenPlaceComesBackAsTheReportsRules() {
        // The use block's last value, the Intent that the payment card started, becomes report.
        val report = ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Cleared before each tap so the throttle does not drop it as following too soon after
            // the last one.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_payment_card") }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("usage_home_payment_card").performClick()
            compose.waitForIdle()
            // Read from the application's queue rather than the scenario's activity.
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        }
        // Launches a copy of the captured Intent.
        val filter = ActivityScenario.launch<PaymentReportActivity>(Intent(report)).use { scenario ->
            compose.waitUntil(5_000) { compose.exists("usage_item_0") }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("Setting").performClick()
            compose.waitForIdle()
            var started: Intent? = null
            // The setting icon starts the filter for a result, so it sits in the for-result queue
            // and is read before anything else is started.
            scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
            // The ellipsis' sub menu opens the month's statement on the web.
            ClickThrottle.lastClickTime.set(0L)
            // The sub menu's item is tapped by its text once the menu is open.
            compose.onNodeWithTag("Sub menu").performClick()
            compose.onNodeWithText("Webで明細を見る").performClick()
            var statement: Intent? = null
            compose.waitUntil(5_000) {
                // Keeps the first Intent that carries a TARGET_URL extra and discards others
                // drained on the way; an earlier find is kept when a later poll finds nothing.
                scenario.onActivity { a -> statement = generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.hasExtra("TARGET_URL") } ?: statement }
                statement != null
            }
            assertTrue(statement!!.getStringExtra("TARGET_URL")!!.contains("details_inquiry/detail.html?detailMonth="))
            // Fails here if the setting icon started nothing for a result.
            started!!
        }
        assertEquals(FilteringActivity::class.java.name, filter.component?.className)

        // Launched for a result so that scenario.result can be read after set_filtering ends the
        // screen.
        ActivityScenario.launchActivityForResult<FilteringActivity>(filter).use { scenario ->
            compose.waitUntil(5_000) { compose.exists("place_list_item_1") }
            // Item 1 is scrolled into view first; an item off the screen cannot take the click.
            compose.onNodeWithTag("place_list_item_1").performScrollTo().performClick()
            compose.waitForIdle()
            compose.onNodeWithTag("set_filtering").performScrollTo().performClick()
            compose.waitForIdle()
            // scenario.result waits for the activity to finish, so it can be read right after the
            // tap.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            val rules = scenario.result.resultData.getParcelableExtra<PaymentReportFiltering>("filtering rules")!!
            // Choosing item 1 gives a specific international place filter.
            assertEquals(PlaceSpecifier.Specific(PlaceSpecifier.PlaceType.InterNational), rules.placeFilter)
            // The card filter was never touched, so it comes back unspecified.
            assertEquals(SequenceId.Unspecified, rules.cardFilter)
        }
    }

    /**
     * Answers without asserting, so it works as a waitUntil condition.
     */
    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set once for the class, before any activity launches.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
