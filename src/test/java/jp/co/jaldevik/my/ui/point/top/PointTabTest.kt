/*
 * Logs in on the main screen, recreates it and opens the point tab. It waits for the points served
 * by the replacement server, then draws the window into a bitmap and samples pixels under the two
 * tab labels. It then taps three links of the collect tab, capturing the Intent each one starts.
 * The links reset the click time first, and each tap drains the activity's started Intents until
 * one matches. Native graphics mode is set so the window's real pixels can be drawn and read.
 */
package jp.co.jaldevik.my.ui.point.top

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import app.theme2.AppColors
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The point tab of the main screen after a login shows the login's points from the
 * replacement server, its tab row sets the selected side apart, and the links of its collect
 * tab open their pages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PointTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePointTabShowsTheServersPointsAndItsLinksOpenTheirPages() {
        // The login runs on the main screen, and recreate reloads it with the login held.
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            // The bottom bar item must exist before the clock idle and the tap.
            compose.waitUntil(5_000) { compose.exists(hasTestTag("bottom_bar_item_Point")) }
            // Robolectric's clock starts near 0 and the throttle's last click is global: clear both.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Point").performClick()
            // Waits for the served point value as the sign that the tab has loaded.
            compose.waitUntil(5_000) { compose.exists(hasText("2,450")) }
            // Under each tab label its own side's art, off the blue screen, the selected side's apart.
            val labels = listOf("point_tab_collect", "point_tab_use").map { compose.onNodeWithTag(it).fetchSemanticsNode().boundsInWindow }
            // The drawing runs on the activity's thread, where the window's views can be drawn.
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // Draws the decor view into an ARGB bitmap of the same size, so window coordinates
                // map directly to pixels.
                val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                // Samples a quarter of the way across each label, 2 px above its bottom edge. For
                // example, left 100 and width 80 give x 120; bottom 300 gives y 298.
                val under = labels.map { screen.getPixel((it.left + it.width / 4).toInt(), it.bottom.toInt() - 2) }
                // The two samples must differ from each other, and neither may equal the screen's
                // azure colour.
                assertTrue(under.toString(), under[0] != under[1] && AppColors.azure.toArgb() !in under)
            }
            // The login's card offers the limited original service, so its section shows.
            compose.waitUntil(5_000) { compose.exists(hasTestTag("limited_original_shop_link")) }
            // Each link opens its member site page through the relay, signed in with a one-time token.
            val partners = tapAndWait(scenario, "limited_original_shop_link") { it.action == Intent.ACTION_VIEW }
            // The URL must carry the one-time transition id and the relay path of the limited
            // original service.
            assertTrue(partners.data.toString(), partners.data.toString().let { it.contains("transitionId=OT") && it.contains("mypageJampOriginalRelay") })
            // The shop link must also go through the one-time transition.
            val shops = tapAndWait(scenario, "okiDoKi_land_top_link") { it.action == Intent.ACTION_VIEW }
            assertTrue(shops.data.toString(), shops.data.toString().let { it.contains("transitionId=OT") && it.contains("shop.example") })
            // The section's help icon opens the service's own screen.
            tapAndWait(scenario, "limited_original_icon") { it.component?.className == "jp.co.jaldevik.my.ui.point.seltanor.SeltaNorActivity" }
        }
    }

    /** Taps the node tagged [tag] and returns the first Intent started after it that is [expected]. */
    private fun tapAndWait(scenario: ActivityScenario<MainNavigationActivity>, tag: String, expected: (Intent) -> Boolean): Intent {
        // Resets the shared last-click time, so this tap is not counted against the one before it.
        ClickThrottle.lastClickTime.set(0L)
        // Runs the OnClick semantics action directly, so a node need not be on screen to be
        // tapped.
        compose.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick)
        var next: Intent? = null
        compose.waitUntil(5_000) {
            // Non-matching Intents found before the match are consumed during the drain.
            scenario.onActivity { activity -> next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(expected) }
            next != null
        }
        return next!!
    }

    /**
     * True when at least one node in the merged tree matches.
     */
    private fun ComposeTestRule.exists(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Starts one server for the class and publishes its base URL before the main screen
            // launches.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
