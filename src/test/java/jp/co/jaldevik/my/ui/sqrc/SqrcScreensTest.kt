/*
 * Checks the navigation around security QR code reading. The start screen opens identification,
 * which opens either the scan or the eKYC; the login's QR step passes the second-login screen id
 * to the scan; a missing camera gives an error; the reading error screen has two exits. Screens
 * are built directly and found through the Compose semantics tree under their decor view, and taps
 * invoke a node's OnClick action after resetting the shared click throttle and moving the clock
 * on. Started activities are read from the application's shadow queue rather than launched, so
 * each step builds the next screen itself from the captured Intent.
 */
package jp.co.jaldevik.my.ui.sqrc

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.auth.state.LoginScreen
import app.model.RetryStatus
import app.model.ScreenId
import app.navigation.ClickThrottle.ClickThrottleDefaults
import app.navigation.ScreenTransition
import jp.co.jaldevik.my.ui.ekyc.bririlio.BririLioActivity
import jp.co.jaldevik.my.ui.sqrc.error.SqrcReadingErrorActivity
import jp.co.jaldevik.my.ui.sqrc.identification.SqrcStartIdentificationActivity
import app.ui2.BaseActivity
import java.time.Duration
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class SqrcScreensTest {

    @Test
    fun theIdentificationOpensTheScanAsFromTheScreenThatStartedIt() {
        val screen = sqrcStartScreen(hasCamera = true)
        tap(screen, "読み取りをはじめる")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("jp.co.jaldevik.my.ui.sqrc.identification.SqrcStartIdentificationActivity", next?.component?.className)
        // The default -1 makes a missing extra fail rather than pass.
        assertEquals(1, next?.getIntExtra("fromScreenType", -1))
        // The identification opens the scan from the login top, or the eKYC for those without the card.
        val identification = Robolectric.buildActivity(SqrcStartIdentificationActivity::class.java, next).setup().get().also { idle() }
        tap(identification, "カメラを起動する")
        val scan = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("jp.co.jaldevik.my.ui.sqrc.scan.SqrcScanActivity", scan?.component?.className)
        assertTrue(scan!!.getBooleanExtra("isThroughStartIdentify", false))
        tap(identification, "カードがお手元にない方はこちら")
        // nextStartedActivity pops the queue, so this reads the Intent started by the second tap
        // only.
        assertEquals(BririLioActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        // The login's security QR code step opens it as from the second login; the scan gets that screen, not the last one's.
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get() as BaseActivity
        val step = start.navigation.loginIntent(LoginScreen.SQRC, null)
        assertEquals(SqrcStartIdentificationActivity::class.java.name, step.component?.className)
        tap(Robolectric.buildActivity(SqrcStartIdentificationActivity::class.java, step).setup().get().also { idle() }, "カメラを起動する")
        // Building the step's screen may queue other Intents first, so the queue is drained until
        // the scan Intent appears; first throws if the queue empties without one.
        val scanFromLogin = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == "jp.co.jaldevik.my.ui.sqrc.scan.SqrcScanActivity" }
        assertEquals(ScreenId.SECOND_LOGIN.code, scanFromLogin.getIntExtra("fromScreenType", -1))
    }

    @Test
    fun withoutACameraTheStartShowsAnErrorInstead() {
        val screen = sqrcStartScreen(hasCamera = false)
        tap(screen, "読み取りをはじめる")
        // Null means the tap queued no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun theReadingErrorClosesEveryModalOrGoesBackToRetry() {
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get() as BaseActivity
        // The same Intent builds both error screens below, so each exit is checked from an
        // identical start.
        val intent = start.navigation.retryIntent(RetryStatus.RETRY_UNAVAILABLE)
        val close = Robolectric.buildActivity(SqrcReadingErrorActivity::class.java, intent).setup().get().also { idle() }
        assertTrue(hasText(close, "セキュリティQRコードを読み取れませんでした"))
        tapDescription(close, "close")
        assertTrue(close.isFinishing)
        // The close exit returns CLOSE_MODAL_ALL's request code as its result, whereas the retry
        // exit below leaves RESULT_CANCELED.
        assertEquals(ScreenTransition.CLOSE_MODAL_ALL.requestCode, shadowOf(close).resultCode)
        val retry = Robolectric.buildActivity(SqrcReadingErrorActivity::class.java, intent).setup().get().also { idle() }
        tap(retry, "もう一度読み取る")
        assertTrue(retry.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(retry).resultCode)
    }

    /**
     * Reaches the card reissue start screen through the startup activity's navigation, with the
     * camera feature set as asked, and returns it after idling.
     */
    private fun sqrcStartScreen(hasCamera: Boolean): Activity {
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get() as BaseActivity
        // The start screen goes on to its next screen (terms) by itself; that one is not looked at.
        repeat(200) { if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) idle() }
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // Set before the start screen is built; the two tests show the screen choosing between
        // identification and an error dialog by this feature.
        shadowOf(start.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, hasCamera)
        val intent = start.navigation.cardNoNotPrintedReissue()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }
    }

    /**
     * Finds the first RootForTest by depth-first search from the decor view and returns its merged
     * semantics nodes; the !! throws if the screen has no Compose content.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun hasText(activity: Activity, text: String) =
        nodes(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * Like tap, but it matches by content description, for a control that carries no text.
     */
    private fun tapDescription(activity: Activity, description: String) {
        ClickThrottleDefaults.lastClickTime.set(0L)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == description } }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    private fun tap(activity: Activity, text: String) {
        // The tap throttle holds taps within 300 ms of the last one (of any test) and of boot.
        ClickThrottleDefaults.lastClickTime.set(0L)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // first throws if no node has the text, and config[] throws if the node has no click
        // action.
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /**
     * A fixed 20 rounds with 10 ms sleeps, about 200 ms; unlike the idle of the startup tests, it
     * does not stop early when a screen starts.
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
            server = ReplacementServer().start()
            System.setProperty("jdep.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
