package jp.co.jaldevik.my.ui.home.credit

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.creditpayment.ui.LatestUsageArea
import app.model.DailyUsageAmount
import app.navigation.ClickThrottle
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The credit home in the main screen's home tab after a login (a NORMAL card) against the
 * replacement server: it shows the server's card; its payment tab shows the server's payments,
 * its safety tab opens from the tab row and its card restriction switch changes the setting on
 * the server; its bell opens the notice list.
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
            // The payment tab shows, once the home's sections are loaded, the payments the server lists, the earliest
            // (April's 9,800 yen) first.
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("List 0")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("List 0").assert(hasText("9,800", substring = true))
            // A tap while the home still loads is overwritten by the load, so it is repeated until the tab shows.
            compose.waitUntil(5_000) {
                compose.onNodeWithText("安心・サポート").performClick()
                compose.onAllNodes(hasTestTag("credit_safety_support_contents")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("お問い合わせ").assertExists()
            // Once the tab has the server's security level and card settings (loaded together), switching the card
            // restriction on restricts the main card's deals on the server.
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("mail_address_registration_link")).fetchSemanticsNodes().isNotEmpty()
            }
            ClickThrottle.lastClickTime.set(0L) // the app-wide tap throttle keeps the clock of earlier tests
            compose.onNodeWithTag("card_restriction_toggle").performScrollTo()
            // The bottom bar lies over the foot of the home: the toggle is scrolled clear of it.
            compose.onNodeWithTag("credit_user_home_screen").performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 150f) }
            compose.onNodeWithTag("card_restriction_toggle").performTouchInput { click() }
            compose.waitUntil(5_000) { mainCardSetting()["allDealRestriction"] == "1" }
        }
    }

    /** The latest usage chart scales its bars by the largest amount rounded up to a thousand: 500 of 1,000 yen fills half. */
    @Test
    fun theLatestUsageBarsAreScaledByTheLargestAmount() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            val days = listOf(DailyUsageAmount("20240601", 500L), DailyUsageAmount("20240602", 1000L))
            scenario.onActivity { it.setContent { LatestUsageArea(days) {} } }
            compose.waitForIdle()
            compose.onNodeWithTag("bar_chart_vertical_graph:index-0", useUnmergedTree = true).assertContentDescriptionEquals("Graph Height is 88.0.dp")
            compose.onNodeWithTag("bar_chart_vertical_graph:index-1", useUnmergedTree = true).assertContentDescriptionEquals("Graph Height is 176.0.dp")
        }
    }

    @Test
    fun theBellOpensTheNoticeList() {
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasTestTag("notification_icon")).fetchSemanticsNodes().isNotEmpty()
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("notification_icon").performSemanticsAction(SemanticsActions.OnClick)
            scenario.onActivity { activity ->
                val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }
                assertTrue(started.any { it == "jp.co.jaldevik.my.ui.notification.notificationlist.NotificationListActivity" })
            }
        }
    }

    /** The login's main card in the server's card restriction settings (setting class 5). */
    private fun mainCardSetting(): Map<*, *> {
        val settings = server!!.store.user("U0000001")!!["safeSettings"] as Map<*, *>
        return ((settings["5"] as Map<*, *>)["cardSelfUserList"] as List<*>).first() as Map<*, *>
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
