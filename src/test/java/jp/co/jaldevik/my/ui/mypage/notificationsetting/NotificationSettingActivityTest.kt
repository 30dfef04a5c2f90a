/*
 * Follows the my page's notification setting row into the notification settings screen and on to
 * the billing statement setting, against the replacement server the companion object runs for the
 * class. The first scenario logs in and recreates the my page. It then clears the throttle and
 * Robolectric's started-activity queue, taps the row and returns the single intent that tap
 * caused. A second scenario launches that intent, checks the report and payment rows, and expects
 * the report row's tap to start the billing statement activity.
 */
package jp.co.jaldevik.my.ui.mypage.notificationsetting

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.mypage.mypage.MyPageActivity
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The my page's notification setting row opens the notification settings, which list the notices
 * the logged-in card offers; the report row opens the billing statement setting.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun myPageRowOpensTheNotificationSettings() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started: Intent = ActivityScenario.launch(MyPageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("通知設定")).fetchSemanticsNodes().isNotEmpty() }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            // Drains every start recorded so far, so that nextStartedActivity below yields the
            // intent of the row's tap.
            generateSequence { app.nextStartedActivity }.count()
            // The click runs as the node's OnClick semantics action, which invokes the handler
            // directly rather than injecting touch input at the node's position.
            compose.onNodeWithText("通知設定").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            // waitForIdle lets the click's work settle before the started intent is read.
            compose.waitForIdle()
            app.nextStartedActivity
        }
        assertEquals(NotificationSettingActivity::class.java.name, started.component?.className)

        ActivityScenario.launch<NotificationSettingActivity>(started).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("report_notification")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("ご請求内容のお知らせ").assertIsDisplayed()
            compose.onNodeWithTag("payment_report").performScrollTo().assertIsDisplayed()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            // The report row is not scrolled to here. The semantics action runs whether or not the
            // row is still on screen after the scroll to the payment row above.
            compose.onNodeWithTag("report_notification").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            // The expected class is given by its name, so this file needs no import of the billing
            // screen.
            assertEquals(
                "jp.co.jaldevik.my.ui.mypage.billingstatement.BillingStatementActivity",
                app.nextStartedActivity.component?.className,
            )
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
