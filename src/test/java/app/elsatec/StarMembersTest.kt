package app.elsatec

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.ClickThrottle
import java.util.concurrent.TimeUnit
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.assertStandsOut
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.usagestatus.starmembers.StarMembersActivity
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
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
 * The star members screen, opened from the usage home's star members cell: it loads the courtesy
 * status from the replacement server and shows, under its title, the rank and the user's amounts.
 */
@RunWith(RobolectricTestRunner::class)
class StarMembersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theStarCellOpensTheStarMembersScreen() {
        ActivityScenario.launch<StarMembersActivity>(fromTheStarCell()).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("スターβ")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("star_member_announcement_screen").assertExists()
            // Left to the next rank and the usage so far, as the server holds them.
            listOf("ジャルデビック・スター", "750,000", "1,250,000").forEach { compose.onNodeWithText(it).assertExists() }
        }
    }

    /**
     * The rank card's heading and rank name are drawn apart from the white card: within each, the
     * pixels' lightness spreads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRankCardsHeadingAndRankStandOut() {
        ActivityScenario.launch<StarMembersActivity>(fromTheStarCell()).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("スターβ")).fetchSemanticsNodes().isNotEmpty() }
            val texts = listOf("現在のランク", "スターβ").map { compose.onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow }
            scenario.onActivity { assertStandsOut(it, texts, 0.2) }
        }
    }

    /** The rank card's "about star members" header opens on the explanation of the ranks. */
    @Test
    fun theRankCardsAboutSectionOpensOnTheExplanation() {
        ActivityScenario.launch<StarMembersActivity>(fromTheStarCell()).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("スターβ")).fetchSemanticsNodes().isNotEmpty() }
            ClickThrottle.lastClickTime.set(0L)
            compose.onAllNodesWithText("スターメンバーズについて")[0].performScrollTo().performClick()
            compose.waitForIdle()
            compose.onNodeWithText("ご利用金額に応じて翌年のランクが決まり", substring = true).assertExists()
        }
    }

    /** Logs in, opens the usage tab and taps its star members cell; returns the Intent it starts. */
    private fun fromTheStarCell(): Intent {
        val starIntent = ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
            compose.waitUntil(5_000) { compose.exists("usage_home_star_area_card") }
            // Its figures not being totalled, the cell shows the amount, not a totalling text.
            compose.onNode(hasText("1,250,000") and hasAnyAncestor(hasTestTag("usage_home_star_area_amount")), useUnmergedTree = true).assertExists()
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("usage_home_star_area_card").performScrollTo().performClick()
            compose.waitForIdle()
            val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == StarMembersActivity::class.java.name }
        }
        assertNotNull(starIntent)
        return Intent(starIntent!!)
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
