/*
 * Logs in through the main screen and opens the payment report at 202405. It taps the report's
 * other-month chip and checks that the started intent targets the payment history. That intent is
 * then launched for a result: the first row must show a date and an amount, and tapping the second
 * row must finish with RESULT_OK and 202405. One replacement server serves the whole class, with
 * its base URL handed over through a system property.
 */
package paymenthistory

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.usagestatus.paymenthistory.PaymentHistoryActivity
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.PaymentReportActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

/**
 * The payment history (other months), opened from the payment report's chip: it lists the
 * months the report loaded from the replacement server, newest first, and a tap returns the
 * chosen month to the report.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theReportsChipListsTheMonthsAndATapReturnsOne() {
        // The login scenario is closed once the login is done, so only its effects carry over to
        // the report.
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
        }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val report = Intent(context, PaymentReportActivity::class.java).putExtra("START_PAYMENT_REPORT", "202405")
        val historyIntent = ActivityScenario.launch<PaymentReportActivity>(report).use {
            compose.waitUntil(5_000) { compose.exists("OtherMonth") }
            // ClickThrottle.lastClickTime is shared static state; it is reset to 0 before each tap
            // so an earlier click's time is not carried in.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("OtherMonth").performClick()
            compose.waitForIdle()
            // Robolectric records the started intent instead of launching it, and that intent
            // becomes the value of the use block.
            shadowOf(context).nextStartedActivity
        }
        assertEquals(PaymentHistoryActivity::class.java.name, historyIntent.component?.className)

        // A copy of the recorded intent is launched for a result; history_list_3 existing means at
        // least four rows are shown.
        ActivityScenario.launchActivityForResult<PaymentHistoryActivity>(Intent(historyIntent)).use { scenario ->
            compose.waitUntil(5_000) { compose.exists("history_list_3") }
            compose.onNodeWithTag("history_list_0")
                .assert(hasText("2024年7月10日"))
                .assert(hasText("89,800"))
            compose.onNodeWithTag("history_list_1").performClick()
            compose.waitForIdle()
            // Tapping row 1 must finish the screen with RESULT_OK and hand back that row's month,
            // 202405.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals("202405", scenario.result.resultData.getStringExtra("START_PAYMENT_REPORT"))
        }
    }

    /**
     * Fetching the nodes does not fail when none match, so this can serve as a waitUntil condition
     * where onNodeWithTag would throw.
     */
    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server must be up and its base URL stored in jdep.baseUrl before any test
            // launches an activity.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The ?. skips closing when startServer never assigned a server.
            server?.close()
        }
    }
}
