/*
 * Launches the main activity under Robolectric, logs in through the app, and waits for the home
 * tab to show a debit payment row before checking the card name. The server is started once for
 * the class, its base URL is placed in the jdep.baseUrl system property before any test runs, and
 * it is closed after all tests.
 */
package jp.co.jaldevik.my.ui.home.midavo

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ActivityScenario
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer

/**
 * The MidaVo home (a deposit and withdrawal card) in the main screen's home tab after a login
 * against the replacement server: it shows the server's card and its debit payment row.
 */
@RunWith(RobolectricTestRunner::class)
class MidaVoUserHomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeTabShowsTheMidaVoHomeWithTheServersPayments() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it, "saburo.kato", "Tsubaki2024") }
            // The activity is recreated after the login so that its screen is built again with the
            // login in place.
            scenario.recreate()
            // The row appears only after the payment data is handled, and waitUntil fails the test
            // after five seconds.
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("debit_payment_row")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("home_card_name").assertTextEquals("ジャルデビックミダボ")
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() returns the running server, and its baseUrl goes into the system property
            // before any activity is launched.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
