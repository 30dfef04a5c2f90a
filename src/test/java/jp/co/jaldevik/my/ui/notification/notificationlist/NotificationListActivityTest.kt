/*
 * Logs in through the my page screen and opens the notification list against the replacement
 * server. It waits for the unread badge, taps the notice tab and waits for the notice text and for
 * the badge to clear. It then checks the read flags in the server's own store and opens the list
 * again. The server is started once for the class, and its base URL is put in a system property
 * before any activity launches. The second launch therefore sees the state the first one changed
 * on the server.
 */
package jp.co.jaldevik.my.ui.notification.notificationlist

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.mypage.mypage.MyPageActivity
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The notification list loads the member's notices behind its notice tab, whose badge shows while
 * one is unread; opening the tab marks them read on the server, so the list opened again shows no
 * badge.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Passing true for useUnmergedTree searches the unmerged tree, so a badge inside the clickable
     * tab node is still found. A count of 1 means one unread notice and 0 means none.
     */
    private fun badges() = compose.onAllNodes(hasTestTag("notification_notice_badge"), true).fetchSemanticsNodes().size

    private fun waitForTabs() {
        // The tab comes first. Two seconds of main looper time then let posted loads finish before
        // the badge is counted.
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("notification_tab")).fetchSemanticsNodes().isNotEmpty() }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.waitForIdle()
    }

    @Test
    fun theNoticeTabListsTheNoticesAndReadsThem() {
        // The login runs in its own scenario, which is closed before the list launches. The list
        // relies on the login that this scenario leaves behind.
        ActivityScenario.launch(MyPageActivity::class.java).use { scenario -> scenario.onActivity { loginThroughTheApp(it) } }
        ActivityScenario.launch(NotificationListActivity::class.java).use {
            waitForTabs()
            compose.waitUntil(5_000) { badges() == 1 }
            // Resets the shared last-click time held on ClickThrottle, so a click from an earlier
            // step or test does not carry over to this tap.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("notification_tab").performClick()
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasText("2024年6月分のご利用明細が確定しました。")).fetchSemanticsNodes().isNotEmpty()
            }
            // Lets the work that follows the notices being shown run before the badge is polled
            // again.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            compose.waitUntil(5_000) { badges() == 0 }
        }
        // Reads the logged-in test user's notices straight from the server store, so the check
        // covers what the server recorded and not only what the screen shows.
        val notices = server!!.store.users.first { it["myjId"] == "taro.yamada" }["notificationList"] as List<Map<String, Any?>>
        assertTrue(notices.all { it["read"] == true })
        ActivityScenario.launch(NotificationListActivity::class.java).use {
            waitForTabs()
            // A fresh launch loads the notices again, so a zero here shows that the server now
            // reports them as read.
            assertEquals(0, badges())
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
