package app.usage.home3

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The usage tab of the main screen, after a login against the replacement server: the usage home
 * loads the payment history and shows the selected month's payment on its card.
 */
@RunWith(RobolectricTestRunner::class)
class UsageTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theUsageTabShowsTheUnfixedMonthsPayment() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }

            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_payment_card") }

            // June (unfixed, paid 2024-06-10) is selected first: 13,750 yen.
            compose.onNodeWithTag("usage_home_payment_card")
                .assert(hasText("2024年6月10日お支払い"))
                .assert(hasText("未確定"))
                .assert(hasText("13,750"))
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
