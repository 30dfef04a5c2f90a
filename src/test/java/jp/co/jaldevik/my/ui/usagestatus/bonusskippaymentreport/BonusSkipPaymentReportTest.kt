/*
 * Checks where the usage home's bonus button, skip button and help icon lead, and what the screens
 * they open show, using the replacement server. Every test first calls fromTheUsageTab. It logs
 * in, opens the usage tab, scrolls to the wanted node and taps it until the application records an
 * Intent for the expected activity class. That Intent is then launched in its own scenario and
 * checked. One server is started for the whole class before the first test.
 */
package jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.assertStandsOut
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.usagestatus.availableamount.AboutAvailableAmountActivity
import jp.co.jaldevik.my.ui.usagestatus.skippaymentusage.SkipPaymentUsageActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The usage home's other screens, after a login against the replacement server: the bonus button
 * opens the report of the bonus statement; the skip button opens the skip payment usage
 * by month, whose month opens that month's skip report; the help icon opens the guide to
 * the available amount.
 */
@RunWith(RobolectricTestRunner::class)
class BonusSkipPaymentReportTest {
    /**
     * The empty rule composes nothing itself; it follows the activities that
     * ActivityScenario.launch starts in each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theBonusButtonOpensTheBonusStatement() {
        // Only the Intent leaves the helper; the main activity's scenario is already closed by
        // then.
        val report = fromTheUsageTab("bonus_payment_button", BonusPaymentReportActivity::class.java)
        ActivityScenario.launch<BonusPaymentReportActivity>(report).use {
            compose.waitUntil(5_000) { compose.exists("bonus_skip_payment_report_cell_0") }
            // The total node must hold 89,800 somewhere among its descendants, not necessarily as
            // its own text.
            compose.onNodeWithTag("bonus_skip_report_total").assert(hasAnyDescendant(hasText("89,800")))
            // Substring match, because the cell's text holds more than the shop name.
            compose.onNodeWithTag("bonus_skip_payment_report_cell_0").assert(hasText("家電のミナト", substring = true))
        }
    }

    /**
     * The bonus report's title and total are drawn light on a darker ground (the app bar's colour,
     * the navy card): within each, the pixels' lightness spreads wide.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBonusReportsTitleAndTotalStandOut() {
        // NATIVE graphics mode makes Robolectric draw real pixels, which assertStandsOut needs to
        // inspect.
        val report = fromTheUsageTab("bonus_payment_button", BonusPaymentReportActivity::class.java)
        ActivityScenario.launch<BonusPaymentReportActivity>(report).use { scenario ->
            compose.waitUntil(5_000) { compose.exists("bonus_skip_payment_report_cell_0") }
            // Takes the unmerged tree so that the bounds are those of the text nodes themselves,
            // not of a merged parent.
            val texts = listOf(hasTestTag("common_app_bar_title"), hasText("89,800") and hasAnyAncestor(hasTestTag("bonus_skip_report_total")))
                .map { compose.onNode(it, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow }
            // The bounds are read through the live activity, so the check runs on the main thread
            // while the screen is still up.
            scenario.onActivity { assertStandsOut(it, texts, 0.4) }
        }
    }

    @Test
    fun aSkipMonthOpensThatMonthsReport() {
        val usage = fromTheUsageTab("skip_payment_button", SkipPaymentUsageActivity::class.java)
        // The use block's last value, the Intent the month's tap started, becomes report after the
        // usage scenario is closed.
        val report = ActivityScenario.launch<SkipPaymentUsageActivity>(usage).use { scenario ->
            // August's two lines (34,200 yen) come before September's one.
            compose.waitUntil(5_000) { compose.exists("skip_payment_usage_cell_1") }
            // Cell 0 must be August's, with its 34,200 total, which shows the months' order.
            compose.onNodeWithTag("skip_payment_usage_cell_0").assert(hasText("34,200", substring = true))
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("skip_payment_usage_cell_0").performClick()
            // Lets the click's work finish before the started Intent is read.
            compose.waitForIdle()
            var next: Intent? = null
            scenario.onActivity { next = shadowOf(it).nextStartedActivity }
            // Fails right here if the tap started nothing.
            next!!
        }
        // The month goes to the report as year and month in one string, 202408 for August 2024.
        assertEquals("202408", report.getStringExtra("SKIP_PAYMENT_USAGE_LIST_TARGET_MONTH"))
        ActivityScenario.launch<SkipPaymentReportActivity>(report).use {
            // Waits for a second cell, matching August's two lines.
            compose.waitUntil(5_000) { compose.exists("bonus_skip_payment_report_cell_1") }
            compose.onNodeWithTag("bonus_skip_report_total").assert(hasAnyDescendant(hasText("34,200")))
            // No line with this shop name may appear in August's report.
            assertEquals(0, compose.onAllNodes(hasText("家具のみなと", substring = true)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun theHelpIconOpensTheAvailableAmountGuide() {
        // The help icon is found by its content description inside the area title, not by a test
        // tag of its own.
        val guide = fromTheUsageTab("usage_home_available_usage_area_title", AboutAvailableAmountActivity::class.java, "Help About Available Amount")
        ActivityScenario.launch<AboutAvailableAmountActivity>(guide).use {
            compose.waitUntil(5_000) { compose.exists("about_available_amount_screen") }
            compose.onNodeWithTag("about_available_amount_screen").assert(hasAnyDescendant(hasText("ご利用可能額について")))
        }
    }

    /**
     * Logs in, opens the usage tab and taps [tag] (or the node described by [description] in it)
     * until it starts [expected]; returns that Intent.
     */
    private fun fromTheUsageTab(tag: String, expected: Class<*>, description: String? = null): Intent =
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // The activity is rebuilt after the login before the test waits for the bottom bar.
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_payment_card") }
            // Scrolls the first scrollable container until the tagged node is composed and in
            // view; a node that was never composed could not be tapped.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag(tag))
            // Reads from the application's queue, which records starts from any activity rather
            // than from one scenario's activity.
            val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            var started: Intent? = null
            // Taps again on every poll until the expected screen has been started or 5 s pass.
            compose.waitUntil(5_000) {
                // Reset on every round so that repeated taps are not swallowed as too quick after
                // the last one.
                ClickThrottle.lastClickTime.set(0L)
                // The semantics click: the bottom bar may lie over a node scrolled to the edge.
                if (description == null) {
                    compose.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick)
                } else {
                    compose.onAllNodes(hasContentDescription(description)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
                }
                compose.waitForIdle()
                // Drains the queue until it finds an Intent for the expected class; other Intents
                // taken on the way, such as earlier start-up screens, are discarded. A null ends
                // the sequence.
                started = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == expected.name }
                started != null
            }
            // Non-null here, because waitUntil only returns once started was set.
            started!!
        }

    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Sets jdep.baseUrl to the server's URL before any test in the class launches an
            // activity.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
