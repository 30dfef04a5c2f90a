package paymentreport

import android.content.Intent
import androidx.compose.ui.test.assert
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
 * from the replacement server, shows the card's month on its pager and that month's usage lines.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentReportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePaymentCardOpensTheReportAtItsMonth() {
        val reportIntent = ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_payment_card") }
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("usage_home_payment_card").performClick()
            compose.waitForIdle()
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        }
        assertEquals(PaymentReportActivity::class.java.name, reportIntent.component?.className)
        assertEquals("202405", reportIntent.getStringExtra("START_PAYMENT_REPORT"))

        ActivityScenario.launch<PaymentReportActivity>(Intent(reportIntent)).use {
            // The newest month (July) is page 0; the report moves on to the card's month, June.
            compose.waitUntil(5_000) { compose.exists("next: true") }
            compose.onNodeWithTag("Card area 1")
                .assert(hasAnyDescendant(hasText("2024年6月10日お支払い")))
                .assert(hasAnyDescendant(hasText("13,750", substring = true)))
            // June's statement lines follow the pager.
            compose.waitUntil(5_000) { compose.exists("usage_item_2") }
            listOf("ドラッグみなと", "ミナト電鉄", "レストラン海").forEach { shop ->
                assertTrue(compose.onAllNodes(hasText(shop, substring = true)).fetchSemanticsNodes().isNotEmpty())
            }
        }
    }

    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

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
