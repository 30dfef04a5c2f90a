/*
 * Drives the real main screen end to end and checks what the usage tab shows. The test logs in
 * through the app against a replacement server that is started once for the class, then switches
 * to the usage tab. It checks the payment card, the chart's month labels, the colours of the
 * card's placeholder zeros and of the header title, and that the bottom bar is still present a
 * second later. Waits go through exists, which queries without throwing, so waitUntil can poll for
 * tags that are not yet in the tree. Colours come from textColor, which reads the laid-out text
 * style of a semantics node.
 */
package app.usage.home3

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The usage tab of the main screen, after a login against the replacement server: the usage home
 * loads the payment history, shows the selected month's payment on its card and charts the months.
 * The card's placeholder "0"s only keep their lines' height: they are drawn in no colour. The
 * title ご利用状況 is drawn dark on the white surface.
 */
@RunWith(RobolectricTestRunner::class)
class UsageTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The fixed 360 by 640 dp qualifier keeps the window short enough for the usage content to
     * overflow it, and the bottom bar check at the end relies on that.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theUsageTabShowsTheLatestPaymentAndChartsTheMonthsInOrder() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // The activity is recreated after the login, so the bottom bar item is awaited afresh,
            // for up to 5 seconds.
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }

            // Lets a second of pending main-looper work from the recreate run before the tab is
            // tapped.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Zeroes ClickThrottle's shared last click time before the tap, so the time of an
            // earlier click does not bear on this one.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_payment_card") }

            // With no unfixed month the newest, July's bonus payment (2024-07-10), is selected
            // first: 89,800 yen. The chart's bars run from the newest (index 0, at the right).
            compose.onNodeWithTag("usage_home_payment_card")
                .assert(hasText("2024年7月10日お支払い"))
                .assert(hasText("89,800"))
            (0..3).zip(listOf("7月", "6月", "5月", "4月")).forEach { (index, month) ->
                compose.onNodeWithTag("bar_chart_label_text:index-$index").assert(hasText(month))
            }
            // Collects every text node reading exactly "0" under the payment card. The unmerged
            // tree is used so that each text stays its own node. Exactly two are expected, and
            // both must have alpha 0.
            val zeros = compose.onAllNodes(hasText("0") and hasAnyAncestor(hasTestTag("usage_home_payment_card")), useUnmergedTree = true).fetchSemanticsNodes()
            assertEquals(listOf(0f, 0f), zeros.map { it.textColor().alpha })
            val title = compose.onNodeWithTag("collapsing_header_title").assert(hasText("ご利用状況")).fetchSemanticsNode().textColor()
            // Alpha 1 together with a luminance below 0.2 means an opaque, dark colour; luminance
            // runs from 0 for black to 1 for white.
            assertTrue("title colour $title on the white surface", title.alpha == 1f && title.luminance() < 0.2f)
            // The content is taller than the window: at rest at the top the bottom bar stays once loaded.
            compose.mainClock.advanceTimeBy(1_000)
            assertTrue("bottom bar after loading", compose.exists("bottom_navigation_bar"))
        }
    }

    /**
     * Runs the node's GetTextLayoutResult action, which fills the list. single() fails unless the
     * node laid out exactly one text, and the colour returned is the one in that layout's input
     * style.
     */
    private fun SemanticsNode.textColor() =
        mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color

    /**
     * Unlike onNodeWithTag, this never throws when the tag is absent, so it can serve as a
     * waitUntil condition.
     */
    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        // Shared by the two class hooks; it stays null if starting the server throws before the
        // assignment.
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Publishes the server's base URL in the jdep.baseUrl system property before any test
            // of the class runs.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
