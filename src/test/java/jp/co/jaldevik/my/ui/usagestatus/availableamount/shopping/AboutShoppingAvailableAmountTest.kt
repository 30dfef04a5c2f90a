/*
 * Checks that tapping the shopping row on the usage tab opens the shopping available amount
 * screen, and that this screen shows the replacement server's amounts. The test logs in on the
 * main activity, opens the usage tab and taps the row. It then captures the Intent that tap
 * started and launches it as a second scenario. Both scenarios go into one list, which is closed
 * after each test. The companion starts one server for the whole class before any activity is
 * launched.
 */
package jp.co.jaldevik.my.ui.usagestatus.availableamount.shopping

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The shopping available amount, opened from the usage tab's shopping row after a login
 * against the replacement server: the shopping limit line ("03") and the installment line ("08")
 * show the server's available amounts.
 */
@RunWith(RobolectricTestRunner::class)
class AboutShoppingAvailableAmountTest {
    /**
     * The empty rule has no activity of its own; it attaches to whatever the ActivityScenario
     * launches show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every scenario launched in a test is added here so that the After method closes each of
     * them, including the second screen.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    @After
    fun closeScreens() {
        scenarios.forEach { it.close() }
    }

    @Test
    fun theUsageHomesShoppingRowOpensTheShoppingLines() {
        // The scenario is added to the list as it is created, so it is closed even if a later step
        // fails.
        val main = ActivityScenario.launch(MainNavigationActivity::class.java).also { scenarios += it }
        main.onActivity { loginThroughTheApp(it) }
        main.recreate()
        // Polls for up to 5 s until the bottom bar's usage item has been composed after the
        // recreate.
        compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
        // Advances the main looper's clock by a second and runs what falls due, so the throttle
        // sees time having passed since zero.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Clearing the throttle's last click time measures this tap against zero rather than
        // against an earlier tap, so it is not dropped.
        ClickThrottle.lastClickTime.set(0L)
        compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
        // Matches the row by its text only inside the available usage area, so the same text
        // elsewhere on the tab is not taken.
        val shoppingRow = hasText("ショッピングのご利用") and hasAnyAncestor(hasTestTag("usage_home_available_usage_area"))
        compose.waitUntil(5_000) { compose.onAllNodes(shoppingRow).fetchSemanticsNodes().isNotEmpty() }

        // Drains every Intent started so far, so the next read returns only what the row's tap
        // starts.
        main.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
        ClickThrottle.lastClickTime.set(0L)
        compose.onNode(shoppingRow).performScrollTo().performClick()
        var opened: Intent? = null
        compose.waitUntil(5_000) {
            // nextStartedActivity consumes the queue, so the first Intent found is kept across
            // polls instead of being overwritten by a later null.
            main.onActivity { opened = opened ?: shadowOf(it).nextStartedActivity }
            opened != null
        }
        assertEquals(AboutShoppingAvailableAmountActivity::class.java.name, opened!!.component!!.className)

        // Launches the captured Intent itself, so the screen gets exactly the extras the row
        // passed.
        scenarios += ActivityScenario.launch<AboutShoppingAvailableAmountActivity>(opened)
        compose.waitUntil(5_000) { compose.exists("about_shopping_available_amount_screen") }
        // The "03" line must show 740,000 within its own area; a match outside that area does not
        // count.
        compose.onNode(hasAnyAncestor(hasTestTag("shopping_credit_limit_area_code_03")) and hasText("740,000")).assertExists()
        compose.onNode(hasAnyAncestor(hasTestTag("shopping_credit_limit_area_code_08")) and hasText("420,000")).assertExists()
    }

    /**
     * Answers without asserting, so it can serve as a waitUntil condition that turns true once the
     * tag appears.
     */
    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Sets jdep.baseUrl to the started server's URL once, before any test of the class
            // launches an activity.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Safe-call, so a failed start in startServer does not add a second error here.
            server?.close()
        }
    }
}
