/*
 * Drives the main navigation screen against a replacement server that the companion object starts
 * once for the class. The test launches the activity and logs in through the shared helper. It
 * then recreates the activity so the tabs load for the logged-in user. Finally it waits for the my
 * page bar item, checks two items, resets the click throttle and taps through to the my page
 * screen.
 */
package jp.co.jaldevik.my.ui.main

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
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
 * The main screen after a login against the replacement server: the bottom bar holds the tabs of
 * the user's card, the my page tab among them, which opens the my page.
 */
@RunWith(RobolectricTestRunner::class)
class MainNavigationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun afterLoginTheMainScreenShowsTheMyPageTab() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // The screen loads its tabs on creation, so it is opened again with the user logged in.
            scenario.recreate()
            // waitUntil polls the semantics tree for up to 5000 ms and fails the test if the my
            // page item has not appeared by then. Asserting on the tags at once would race the tab
            // load.
            compose.waitUntil(5_000) { compose.onAllNodesWithTagExists("bottom_bar_item_MyPage") }
            compose.onNodeWithTag("bottom_bar_item_Home").assertIsDisplayed()
            compose.onNodeWithText("マイページ").assertIsDisplayed()

            // Robolectric's clock starts near 0 and the throttle's last click is global: clear both.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_MyPage").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithTagExists("my_page_screen") }
        }
    }

    /**
     * Counts matching nodes without asserting, so it can serve as a waitUntil condition. It is
     * true once at least one node carries the tag, and false while none does instead of throwing.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTagExists(tag: String) =
        onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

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
