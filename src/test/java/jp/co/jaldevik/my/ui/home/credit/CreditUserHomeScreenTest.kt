package jp.co.jaldevik.my.ui.home.credit

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth.state.Resource
import jp.co.jaldevik.my.ui.home.credit.logic.RealCreditUserHomeViewModel
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The credit home in the main screen's home tab after a login (a NORMAL card) against the
 * replacement server: it shows the server's card, and its view model has loaded the home's
 * sections from the server; its safety tab opens from the tab row.
 */
@RunWith(RobolectricTestRunner::class)
class CreditUserHomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeTabShowsTheCreditHomeWithTheServersData() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("credit_user_home_screen")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("home_card_name").assertTextEquals("ジャルデビックカード ゴールド")
            compose.onNodeWithText("お支払い").assertIsDisplayed()
            scenario.onActivity { activity ->
                val home = ViewModelProvider(activity)[RealCreditUserHomeViewModel::class.java]
                repeat(200) {
                    if (!home.state.value.isAllDataLoaded()) {
                        ShadowLooper.idleMainLooper()
                        Thread.sleep(20)
                    }
                }
                val state = home.state.value
                assertTrue(state.paymentHistory is Resource.Success)
                assertTrue(state.latestUsage is Resource.Success)
                assertTrue(state.courtesyStatus is Resource.Success)
            }
            // A tap while the home still loads is overwritten by the load, so it is repeated until the tab shows.
            compose.waitUntil(5_000) {
                compose.onNodeWithText("安心・サポート").performClick()
                compose.onAllNodes(hasTestTag("credit_safety_support_contents")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("お問い合わせ").assertExists()
        }
    }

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
