/*
 * Checks the latest usage report when it is opened with the Intent the app's navigation builds for
 * one day of the latest usage. The test logs in and asks the navigation for that Intent while the
 * main activity is still alive. It then launches the report and waits for its first cell. It
 * checks that the title does not overflow and that only the chosen day's lines are listed. A tap
 * on another day's tab must swap the lines.
 */
package jp.co.jaldevik.my.ui.usagestatus.latestusagereport

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import app.model.DailyUsageAmount
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer

/**
 * The latest usage report, opened as the app's navigation opens it with a day of the
 * latest usage: under its whole title, it loads the usage not yet on a statement from the
 * replacement server and lists that day's lines; a tab of another day lists that day's.
 */
@RunWith(RobolectricTestRunner::class)
class LatestUsageReportActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theReportListsTheChosenDaysUsage() {
        // Two days with their amounts are passed with the Intent; 20240620 is the day chosen
        // below.
        val days = arrayListOf<android.os.Parcelable>(DailyUsageAmount("20240618", 1840L), DailyUsageAmount("20240620", 3300L))
        val report: Intent = ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            var intent: Intent? = null
            scenario.onActivity {
                loginThroughTheApp(it)
                // Built inside onActivity after the login, because it needs the activity's
                // navigation.
                intent = it.navigation.paymentDetailIntent("20240620", days)
            }
            intent!!
        }
        assertEquals(LatestUsageReportActivity::class.java.name, report.component?.className)
        ActivityScenario.launch<LatestUsageReportActivity>(report).use {
            // Waits for the first cell, which appears once the server has answered.
            compose.waitUntil(5_000) { compose.exists("latest_usage_report_cell_0") }
            val title = mutableListOf<TextLayoutResult>()
            // Invoking GetTextLayoutResult fills the list with the title's text layout.
            compose.onNodeWithText("ご利用速報").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(title)
            // single() also fails if the title produced no layout or more than one.
            assertFalse(title.single().didOverflowHeight)
            // Counts substring matches; the chosen day's line must appear exactly once.
            assertEquals(1, compose.count("ミナト電鉄"))
            // No line of the other day is listed yet.
            assertEquals(0, compose.count("コンビニみなと"))

            // Tab 0 is another day than the chosen 20240620, so its lines replace the current
            // ones.
            compose.onNodeWithTag("latest_usage_report_tab_0").performClick()
            // Waits until that day's line appears, since the swap may take more than one frame.
            compose.waitUntil(5_000) { compose.count("コンビニみなと") == 1 }
            assertEquals(1, compose.count("カフェ・ド・ミナト"))
            assertEquals(0, compose.count("ミナト電鉄"))
        }
    }

    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Returns how many nodes contain the text, not whether one does, so absence is checked as
     * zero.
     */
    private fun ComposeTestRule.count(text: String) = onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().size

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
