/*
 * Goes from a logged-in main screen through the usage tab's domestic cashing row to the cashing
 * guide, and checks two lines' amounts from the replacement server. The main activity is launched,
 * logged in through a shared helper and recreated. The tab and the row are clicked through Compose
 * test APIs after resetting the click throttle. The guide Intent is caught from the activity's
 * started queue and then launched as its own scenario.
 */
package jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing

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
 * The cashing available amount guide, opened from the usage tab's domestic cashing row
 * after a login against the replacement server: it lists the member's domestic cashing lines.
 */
@RunWith(RobolectricTestRunner::class)
class AboutCashingAvailableAmountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every launched scenario, so teardown closes the main screen and the guide alike.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    @After
    fun closeScreens() {
        scenarios.forEach { it.close() }
    }

    @Test
    fun theUsageHomesCashingRowOpensTheDomesticCashingLines() {
        val main = ActivityScenario.launch(MainNavigationActivity::class.java).also { scenarios += it }
        main.onActivity { loginThroughTheApp(it) }
        main.recreate()
        compose.waitUntil(5_000) { compose.exists("bottom_bar_item_Usage") }
        // Moves the looper clock a second on before the first click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        compose.onNodeWithTag("bottom_bar_item_Usage").performClick()
        compose.waitUntil(5_000) { compose.exists("usage_home_available_usage_cashing_area_japan") }

        // Drains the Intents queued so far, so the wait below catches the one the row starts.
        main.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
        ClickThrottle.lastClickTime.set(0L)
        compose.onNodeWithTag("usage_home_available_usage_cashing_area_japan").performScrollTo().performClick()
        var opened: Intent? = null
        compose.waitUntil(5_000) {
            // opened keeps the first Intent seen; later polls do not overwrite it.
            main.onActivity { opened = opened ?: shadowOf(it).nextStartedActivity }
            opened != null
        }
        assertEquals(AboutCashingAvailableAmountActivity::class.java.name, opened!!.component!!.className)

        // Launched from the caught Intent, keeping the extras the row put in.
        scenarios += ActivityScenario.launch<AboutCashingAvailableAmountActivity>(opened)
        compose.waitUntil(5_000) { compose.exists("about_cashing_available_amount_screen") }
        compose.onNode(hasAnyAncestor(hasTestTag("cashing_credit_line_11")) and hasText("270,000円")).assertExists()
        compose.onNode(hasAnyAncestor(hasTestTag("cashing_credit_line_12")) and hasText("280,000円")).assertExists()
    }

    /**
     * A check that does not throw, usable inside waitUntil: fetchSemanticsNodes gives an empty
     * list when nothing matches.
     */
    private fun ComposeTestRule.exists(tag: String) = onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        // Nullable rather than lateinit, so stopServer does nothing if the server never started.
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
