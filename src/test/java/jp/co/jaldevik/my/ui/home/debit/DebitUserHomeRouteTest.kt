package jp.co.jaldevik.my.ui.home.debit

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
import jp.co.jaldevik.my.ui.home.debit.logic.RealDebitUserHomeViewModel
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.ReplacementServer

/**
 * The debit home in the main screen's home tab after a login (a DEBIT card) against the
 * replacement server: it shows the server's card, its view model has loaded the debit payment
 * and overdraft histories from the server, and the safety tab shows the server's security level.
 */
@RunWith(RobolectricTestRunner::class)
class DebitUserHomeRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeTabShowsTheDebitHomeWithTheServersData() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it, "jiro.suzuki", "Kaede2024") }
            scenario.recreate()
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("debit_user_home_screen")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("home_card_name").assertTextEquals("ジャルデビックデビット")
            compose.onNodeWithText("お支払い").assertIsDisplayed()
            scenario.onActivity { activity ->
                val home = ViewModelProvider(activity)[RealDebitUserHomeViewModel::class.java]
                repeat(200) {
                    if (!home.state.value.isAllLoaded()) {
                        ShadowLooper.idleMainLooper()
                        Thread.sleep(20)
                    }
                }
                val state = home.state.value
                assertEquals(2, (state.paymentHistory as Resource.Success).data.detailMenuList.size)
                assertEquals(1, (state.overdraftHistory as Resource.Success).data.detailMenuList.size)
            }
            // A tap while the home still loads is overwritten by the load, so it is repeated until the tab shows.
            compose.waitUntil(5_000) {
                compose.onNodeWithText("安心・サポート").performClick()
                compose.onAllNodes(hasTestTag("debit_safety_support_contents")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("紛失・盗難のご連絡").assertExists()
            // The server's security level of this member: one registered setting (the mail address).
            // The home shows the level 100 ms after it arrived (the looper's clock is moved on for that).
            compose.waitUntil(5_000) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                compose.onAllNodes(hasTestTag("safe_setting_completed_count_1")).fetchSemanticsNodes().isNotEmpty()
            }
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
