/*
 * Logs in through the app as a MidaVo card user against a replacement server that is shared by the
 * whole class. The first test waits for the debit payment row and checks the card name shown. The
 * second test edits the user's stored card on the server before the login, so the pay history row
 * appears. It then taps that row and checks which activity is started.
 */
package jp.co.jaldevik.my.ui.home.midavo

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.dorlerix.calrara.DorleRixCalraRaActivity
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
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
 * The MidaVo home (a deposit and withdrawal card) in the main screen's home tab after a login
 * against the replacement server: it shows the server's card and its debit payment row, and its pay
 * history row opens the pay history.
 */
@RunWith(RobolectricTestRunner::class)
class MidaVoUserHomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeTabShowsTheMidaVoHomeWithTheServersPayments() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it, "saburo.kato", "Tsubaki2024") }
            scenario.recreate()
            // waitUntil throws if the row has not appeared within five seconds.
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("debit_payment_row")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("home_card_name").assertTextEquals("ジャルデビックミダボ")
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theHistoryRowOpensThePayHistory() {
        ((server!!.store.user("U0000004")!!["cards"] as List<MutableMap<String, Any?>>)[0]["dorleRixServiceData"]
            as MutableMap<String, Any?>)["registerStatus"] = "1"
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it, "saburo.kato", "Tsubaki2024") }
            scenario.recreate()
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("debit_withdrawal_my_jcb_history")).fetchSemanticsNodes().isNotEmpty()
            }
            // Drains activities already started during login, so the check below reads only the
            // one the tap starts.
            scenario.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
            // ClickThrottle keeps its last click time across tests; setting it far in the past
            // keeps the tap from being dropped as too soon.
            ClickThrottle.lastClickTime.set(-10_000L)
            compose.onNodeWithTag("debit_withdrawal_my_jcb_history").performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(DorleRixCalraRaActivity::class.java.name, shadowOf(it).nextStartedActivity?.component?.className)
            }
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Publishes the server's URL as the jdep.baseUrl system property before any test runs.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The safe call skips closing when startServer never assigned a server.
            server?.close()
        }
    }
}
