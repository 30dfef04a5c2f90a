/*
 * Covers the payment report in two tests sharing one replacement server for the class. The first
 * logs in, recreates the main screen, goes to the usage tab and taps the payment card. It then
 * checks the recorded intent and relaunches it to see the pager's first card and a usage line. The
 * second opens the report at 202405 directly, picks a sort order from the list header's menu, and
 * waits for a different shop to head the list.
 */
package paymentreport

import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
 * The payment report, opened from the usage home's payment card: it loads the payment history
 * from the replacement server, shows the card's month on its pager and that month's usage lines;
 * its list header's sort menu reorders the lines.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentReportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePaymentCardOpensTheReportAtItsMonth() {
        val reportIntent = ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // The activity is recreated after the login, and the usage tab must still appear in
            // the rebuilt screen.
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
            // Advances the paused main looper by one second so work delayed within that time runs
            // before the tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_payment_card") }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("usage_home_payment_card").performClick()
            compose.waitForIdle()
            // The card's tap is recorded rather than launched, and the recorded intent becomes the
            // block's value.
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        }
        assertEquals(PaymentReportActivity::class.java.name, reportIntent.component?.className)
        // The card hands 202406 to the report as its starting month.
        assertEquals("202406", reportIntent.getStringExtra("START_PAYMENT_REPORT"))

        // A copy of the recorded intent opens the report; usage_item_0 appearing means the usage
        // lines have loaded.
        ActivityScenario.launch<PaymentReportActivity>(Intent(reportIntent)).use {
            // The card's month, July, is the newest: page 0, with July's statement line.
            compose.waitUntil(5_000) { compose.exists("usage_item_0") }
            compose.onNodeWithTag("Card area 0")
                .assert(hasAnyDescendant(hasText("2024年7月10日お支払い")))
                .assert(hasAnyDescendant(hasText("89,800", substring = true)))
            // The shop is looked up across all nodes with a substring match, so only its presence
            // is checked, not its row.
            assertTrue(compose.onAllNodes(hasText("家電のミナト", substring = true)).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun theListHeadersSortMenuReordersTheMonthsLines() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentReportActivity::class.java)
            .putExtra("START_PAYMENT_REPORT", "202405")
        ActivityScenario.launch<PaymentReportActivity>(intent).use {
            // June's three lines, newest first.
            compose.waitUntil(5_000) { compose.line(0, "レストラン海") }
            ClickThrottle.lastClickTime.set(0L)
            // The last clickable node inside the list header is tapped to open the sort menu; the
            // throttle is reset before each tap.
            compose.onAllNodes(hasClickAction().and(hasAnyAncestor(hasTestTag("Payment report list header")))).onLast().performClick()
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithText("金額の低い順").performClick()
            // After the sort, the first line belongs to a different shop, so this wait shows the
            // reorder took effect.
            compose.waitUntil(5_000) { compose.line(0, "ドラッグみなと") }
        }
    }

    /**
     * useUnmergedTree keeps an item's inner texts as separate nodes, so the shop text is found as
     * a descendant of the item tagged usage_item_0, usage_item_1 and so on.
     */
    private fun ComposeTestRule.line(index: Int, shop: String) = onAllNodes(
        hasTestTag("usage_item_$index").and(hasAnyDescendant(hasText(shop, substring = true))),
        useUnmergedTree = true,
    ).fetchSemanticsNodes().isNotEmpty()

    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server must be running, with its base URL in jdep.baseUrl, before either test
            // launches an activity.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The ?. skips closing when no server was assigned.
            server?.close()
        }
    }
}
