/*
 * Logs in through the main activity on Robolectric, opens the campaign tab and filters it by a
 * category. The companion starts one replacement server per class and puts its base URL in a
 * system property before any activity reads it. The app fetches its data from that server
 * asynchronously, so every check polls the semantics tree by tag or text until a node appears or
 * goes away. The shared click throttle is reset before each performClick, because a click it
 * throttles never reaches the screen.
 */
package jp.co.jaldevik.my.ui.campaign.top

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The campaign tab of the main screen after a login shows the running campaigns from the
 * replacement server, and a category button narrows them to that category; once loaded it leaves
 * the bottom bar up, and its app bar's back arrow returns to the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignTabTest {
    /**
     * The empty rule hosts no content of its own. It attaches to whatever activity
     * ActivityScenario has running, so tags and texts are looked up in that activity's compose
     * tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCampaignTabShowsTheServersCampaignsAndTheBarAndItsBackArrowReturnsHome() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // Recreating rebuilds the screen from the login state that was just set, so the bottom
            // bar with the campaign item can appear.
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists(hasTestTag("bottom_bar_item_Campaign")) }
            // Robolectric's clock starts near 0 and the throttle's last click is global: clear both.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // lastClickTime is static state shared by every screen. Zeroing it keeps this click
            // from being taken for a repeat of an earlier one.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Campaign").performClick()
            // This campaign's title only appears once the server's campaign list has loaded; the
            // wait fails after 5 000 ms.
            compose.waitUntil(5_000) { compose.exists(hasText("ホテル予約で最大10%還元")) }
            compose.waitForIdle()
            // Checked after waitForIdle, so the bar is still there once the tab has fully settled,
            // not just at the first frame.
            compose.onNodeWithTag("bottom_navigation_bar").assertExists()
            // A category narrows the list to its campaigns. performScrollTo scrolls only the nearest
            // scrollable (the category row), so the page is scrolled to the row first.
            compose.onNodeWithTag("execution_campaign_category_area").performScrollTo()
            compose.onNodeWithText("旅行").performTouchInput { click() }
            // The filter is proved by a campaign of another category leaving the list, while the
            // one checked next stays.
            compose.waitUntil(5_000) { !compose.exists(hasText("はじめてのスマホ決済で500ポイント")) }
            compose.onNodeWithText("ホテル予約で最大10%還元").assertExists()
            // Reset again so the back arrow's click counts even though it follows the earlier
            // clicks closely.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("common_app_bar_back_button").performClick()
            compose.waitUntil(5_000) { compose.exists(hasTestTag("credit_user_home_screen")) }
        }
    }

    /**
     * fetchSemanticsNodes on onAllNodes returns an empty list when nothing matches, instead of
     * failing as an onNode assertion would. That is what lets it be polled inside waitUntil.
     */
    private fun ComposeTestRule.exists(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before any test, so every activity launched in this class talks to this
            // server.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
