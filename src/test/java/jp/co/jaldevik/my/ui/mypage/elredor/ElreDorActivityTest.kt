/*
 * Drives the overdue alert setting against the shared replacement server. The first test logs in
 * on my page and follows the notification settings row, then the payment report row. It captures
 * each started Intent with tap and relaunches it as the next activity. It then reads the switch
 * state from whichever status tag is present and waits for the opposite one after a click. The
 * second test composes only the settings content with push notifications off and checks that one
 * click emits exactly one UpdatePushNotification(true).
 */
package jp.co.jaldevik.my.ui.mypage.elredor

import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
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
import app.home.compose.SettingsContentsLambda
import app.navigation.ClickThrottle
import elredor.Action
import elredor.State
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.mypage.mypage.MyPageActivity
import jp.co.jaldevik.my.ui.mypage.notificationsetting.NotificationSettingActivity
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * My page -> notification settings -> the payment report row opens the overdue alert screen, whose
 * switch shows the setting and flips once the server accepts the change.
 */
@RunWith(RobolectricTestRunner::class)
class ElreDorActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the Intent of the activity started by start. It first runs a second of main-looper
     * work, clears the click throttle, and drains every Intent already queued on the application,
     * so the one returned can only come from this action. The result is null if start launched
     * nothing.
     */
    private fun tap(start: () -> Unit): Intent {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // count() serves only to exhaust the sequence, which ends at the first null.
        generateSequence { app.nextStartedActivity }.count()
        start()
        compose.waitForIdle()
        return app.nextStartedActivity
    }

    @Test
    fun notificationSettingsRowOpensTheOverdueAlert() {
        val settings = ActivityScenario.launch(MyPageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            // Rebuilds the activity after the login; the wait below then needs the row's text to
            // appear in the rebuilt composition.
            scenario.recreate()
            // onNodeWithText throws when no node matches, so the test first waits up to five
            // seconds until at least one node shows the row's text.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("通知設定")).fetchSemanticsNodes().isNotEmpty() }
            // Scrolls the row into view, then invokes its click semantics action directly rather
            // than injecting a touch.
            tap { compose.onNodeWithText("通知設定").performScrollTo().performSemanticsAction(SemanticsActions.OnClick) }
        }
        // Launching with the captured Intent opens the settings screen as the app started it. The
        // use block closes that scenario and yields the Intent that tap returns.
        val alert = ActivityScenario.launch<NotificationSettingActivity>(settings).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("payment_report")).fetchSemanticsNodes().isNotEmpty() }
            tap { compose.onNodeWithTag("payment_report").performScrollTo().performSemanticsAction(SemanticsActions.OnClick) }
        }
        // The component of the captured Intent names the screen the payment report row opened.
        assertEquals(ElreDorActivity::class.java.name, alert.component?.className)

        ActivityScenario.launch<ElreDorActivity>(alert).use {
            // True when the status node tagged for the given state exists, for example the tag
            // ending in _status_true while the switch is on.
            val shown = { on: Boolean ->
                compose.onAllNodes(hasTestTag("overdue_confirmation_alert_toggle_status_$on")).fetchSemanticsNodes().isNotEmpty()
            }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            compose.waitUntil(5_000) { shown(true) || shown(false) }
            // The state seen before the click, so the checks below expect the opposite one,
            // whichever way the server's initial setting was.
            val before = shown(true)
            compose.onNodeWithTag("overdue_confirmation_alert_toggle").performClick()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            // Passes only once the opposite status shows. The extra idle and the final assertion
            // then check that later main-looper work did not revert it.
            compose.waitUntil(5_000) { shown(!before) }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertTrue(shown(!before))
        }
    }

    @Test
    fun turningTheSwitchOnInTheSettingsContentSendsOn() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        val sent = mutableListOf<Action>()
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { Column(Modifier.verticalScroll(rememberScrollState())) { SettingsContentsLambda(State(pushNotificationEnabled = false)) { a -> sent += a }(this) } } }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithTag("overdue_confirmation_alert_toggle").performClick()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            compose.waitUntil(5_000) { sent.isNotEmpty() }
        }
        // Exactly one action carrying true: the State given starts with push notifications off, so
        // one click asks for on, and a duplicate emission would fail the list comparison.
        assertEquals(listOf<Action>(Action.UpdatePushNotification(true)), sent)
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
