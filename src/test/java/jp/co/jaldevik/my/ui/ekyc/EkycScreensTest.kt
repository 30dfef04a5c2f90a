/*
 * Builds the eKYC screens directly from intents made by the start screen's navigation, and checks
 * their texts and where their buttons lead. A replacement server is shared by the class. Each test
 * first lets the start screen start its own next screen, then drops that intent, so the next
 * intent read belongs to the tapped button. The procedure screen comes from the EKYC login step,
 * and its consent opens the document selection. The error screen is checked for its retry, its
 * return to the login screen, and the body each RetryStatus selects, including no status.
 */
package jp.co.jaldevik.my.ui.ekyc

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.auth.state.LoginScreen
import app.model.RetryStatus
import app.navigation.ClickThrottle.ClickThrottleDefaults
import app.ui2.BaseActivity
import java.time.Duration
import jp.co.jaldevik.my.ui.ekyc.bririlio.BririLioActivity
import jp.co.jaldevik.my.ui.ekyc.error.EkycErrorActivity
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class EkycScreensTest {

    @Test
    fun theEkycLoginStepShowsTheProcedureAndConsentOpensTheDocumentSelection() {
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // The start screen goes on to its next screen (terms) by itself; that one is not looked at.
        repeat(200) { if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) idle() }
        clearStarted()
        // With LoginScreen.EKYC and no second argument, loginIntent gives the procedure screen's
        // intent.
        val intent = (start as BaseActivity).navigation.loginIntent(LoginScreen.EKYC, null)
        val screen = Robolectric.buildActivity(BririLioActivity::class.java, intent).setup().get()
        idle()
        assertTrue(hasText(screen, "お手続きの流れ"))
        assertTrue(hasText(screen, "運転免許証"))
        // Without a login that offers the security QR code, the card holders' link is hidden.
        assertFalse(hasText(screen, "カードをお持ちの方はこちら"))
        // Drains again so that only the consent tap's intent is read below.
        clearStarted()
        tap(screen, "同意して本人確認へ進む")
        assertEquals(
            "jp.co.jaldevik.my.ui.ekyc.select.EkycDocumentSelectionActivity",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className,
        )
    }

    @Test
    fun theErrorScreenOffersARetryThatOpensTheEkycStartAgain() {
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // The start screen goes on to its next screen (terms) by itself; that one is not looked at.
        repeat(200) { if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) idle() }
        clearStarted()
        // RETRY_AVAILABLE in the errorTypeEkyc extra selects the body that offers a retry.
        val intent = (start as BaseActivity).navigation.errorIntent().putExtra("errorTypeEkyc", RetryStatus.RETRY_AVAILABLE)
        val screen = Robolectric.buildActivity(EkycErrorActivity::class.java, intent).setup().get()
        idle()
        // Drops anything the error screen started while being built.
        clearStarted()
        tap(screen, "もう一度本人確認する")
        assertEquals(
            BririLioActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className,
        )
        // Not logged in: back to the login screen.
        tap(screen, "ログイン画面に戻る")
        assertEquals(
            "jp.co.jaldevik.my.ui.login.MainActivity",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className,
        )
    }

    @Test
    fun eachErrorTypeShowsItsOwnBody() {
        // Builds the error screen straight from a plain intent. A null status leaves the extra out
        // entirely, which selects the contact body.
        fun screenFor(status: RetryStatus?): Activity {
            val intent = Intent(RuntimeEnvironment.getApplication(), EkycErrorActivity::class.java)
            status?.let { intent.putExtra("errorTypeEkyc", it) }
            return Robolectric.buildActivity(EkycErrorActivity::class.java, intent).setup().get().also { idle() }
        }
        val expired = screenFor(RetryStatus.RETRY_AVAILABLE)
        assertTrue(hasText(expired, "本人確認の有効期限が切れました。もう一度本人確認を行ってください。"))
        val locked = screenFor(RetryStatus.RETRY_UNAVAILABLE)
        assertTrue(hasText(locked, "本人確認の回数が上限に達したため、ご利用いただけません。"))
        // The unavailable body offers no retry button.
        assertFalse(hasText(locked, "もう一度本人確認する"))
        // No status in the intent: the operator contact body with the desk's number.
        val contact = screenFor(null)
        assertTrue(hasText(contact, "0570-000-000"))
        assertFalse(hasText(contact, "もう一度本人確認する"))
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Merged semantics put each button's text on its clickable node, so taps and text checks
        // use the same nodes.
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun hasText(activity: Activity, text: String) =
        nodes(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun tap(activity: Activity, text: String) {
        // The tap throttle holds taps within 300 ms of the last one (of any test) and of boot.
        ClickThrottleDefaults.lastClickTime.set(0L)
        // Advancing the clock by one second keeps the tap clear of the throttle's window measured
        // from boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    private fun clearStarted() {
        // Drains every queued started intent, so the next read comes from the action that follows.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /**
     * Twenty rounds of idling with 10 ms sleeps give background work time to post back to the main
     * looper.
     */
    private fun idle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server serves every test in the class; the property is set before any activity
            // is built.
            server = ReplacementServer().start()
            System.setProperty("jdep.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
