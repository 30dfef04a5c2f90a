/*
 * Logs in through the main activity, opens PaymentReportActivity on the 202406 statement, taps its
 * first usage line, and launches the PaymentDetailsActivity Intent that tap starts. Everything
 * runs against a ReplacementServer shared by the class, whose base URL is set through the
 * jdep.baseUrl system property before any activity runs. Each screen is awaited by test tag or
 * text before it is used.
 */
package app.paymentdetails

import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.usagestatus.paymentdetails.PaymentDetailsActivity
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
import stubs.server.ReplacementServer

/**
 * The payment details of one usage line, opened from the payment report's list of the month's
 * statement (loaded from the replacement server).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aUsageLineOfTheReportOpensItsDetails() {
        // The login stays in effect after this scenario closes; the report is launched on its own
        // afterwards.
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
        }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The START_PAYMENT_REPORT extra names the statement the report shows.
        val report = Intent(context, PaymentReportActivity::class.java).putExtra("START_PAYMENT_REPORT", "202406")
        val detailsIntent = ActivityScenario.launch<PaymentReportActivity>(report).use {
            // July's statement has one line.
            compose.waitUntil(5_000) { compose.exists("usage_item_0") }
            // Clearing the process-wide throttle's last click time keeps this click from being
            // dropped.
            ClickThrottle.lastClickTime.set(0L)
            // The line sits under the other-month chip at the foot of the list, so it is tapped by its click action.
            compose.onNodeWithTag("usage_item_0").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            // Reads the Intent of the activity the tap started, inside use, before the report's
            // scenario closes.
            shadowOf(context).nextStartedActivity
        }
        assertEquals(PaymentDetailsActivity::class.java.name, detailsIntent.component?.className)

        // A copy of the captured Intent carries its extras to the details screen.
        ActivityScenario.launch<PaymentDetailsActivity>(Intent(detailsIntent)).use {
            compose.waitUntil(5_000) { compose.exists("usage_detail_screen") }
            // Texts match as substrings, so the shop name and the amount are found inside longer
            // texts too.
            listOf("家電のミナト", "89,800").forEach { text ->
                assertTrue(compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty())
            }
        }
    }

    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The base URL is set before any test starts an activity, so the app's requests go to
            // this server.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Closes the server once every test of the class has run.
            server?.close()
        }
    }
}
