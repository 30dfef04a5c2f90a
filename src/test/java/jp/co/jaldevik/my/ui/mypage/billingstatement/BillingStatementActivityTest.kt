/*
 * Checks that the billing statement switch keeps its value across screen launches, against the
 * replacement server the companion object starts for the class. The test goes from my page to
 * notification settings to billing statement. Each hop goes through tap, which returns the intent
 * Robolectric recorded so the next scenario can launch it. The billing screen is then launched
 * twice with the same intent. The first launch flips the switch and waits for the new state; the
 * second reads the state afresh and expects the flipped value.
 */
package jp.co.jaldevik.my.ui.mypage.billingstatement

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.mypage.mypage.MyPageActivity
import jp.co.jaldevik.my.ui.mypage.notificationsetting.NotificationSettingActivity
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
 * My page -> notification settings -> the billing notice row opens the billing statement setting;
 * a tap on its switch is saved, so the screen opened again shows the new value.
 */
@RunWith(RobolectricTestRunner::class)
class BillingStatementActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Empties the recorded started-activity queue before running the click, so the intent returned
     * afterwards is the one the click started. If nothing was started, the platform-typed null
     * fails the non-null Intent return with an exception.
     */
    private fun tap(start: () -> Unit): Intent {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // count only forces the sequence, which pulls intents until nextStartedActivity returns
        // null.
        generateSequence { app.nextStartedActivity }.count()
        start()
        compose.waitForIdle()
        return app.nextStartedActivity
    }

    /**
     * The switch exposes its state in a test tag ending in true or false, so the value is read
     * from which of the two tags exists.
     */
    private fun shown(on: Boolean) =
        compose.onAllNodes(hasTestTag("billing_statement_toggle_status_$on")).fetchSemanticsNodes().isNotEmpty()

    /**
     * Advances the looper two seconds so the screen's load can finish, then waits until either tag
     * shows up.
     */
    private fun shownValue(): Boolean {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.waitUntil(5_000) { shown(true) || shown(false) }
        return shown(true)
    }

    @Test
    fun notificationSettingsRowOpensTheBillingStatementAndKeepsItsSwitch() {
        val settings = ActivityScenario.launch(MyPageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("通知設定")).fetchSemanticsNodes().isNotEmpty() }
            tap { compose.onNodeWithText("通知設定").performScrollTo().performSemanticsAction(SemanticsActions.OnClick) }
        }
        val billing = ActivityScenario.launch<NotificationSettingActivity>(settings).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("report_notification")).fetchSemanticsNodes().isNotEmpty() }
            tap { compose.onNodeWithTag("report_notification").performScrollTo().performSemanticsAction(SemanticsActions.OnClick) }
        }
        assertEquals(BillingStatementActivity::class.java.name, billing.component?.className)

        val before = ActivityScenario.launch<BillingStatementActivity>(billing).use {
            val before = shownValue()
            // The tap targets the tag of the current state. For example, before = false taps
            // billing_statement_toggle_status_false.
            compose.onNodeWithTag("billing_statement_toggle_status_$before").performClick()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            compose.waitUntil(5_000) { shown(!before) }
            before
        }
        ActivityScenario.launch<BillingStatementActivity>(billing).use {
            assertEquals(!before, shownValue())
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
