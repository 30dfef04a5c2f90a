/*
 * Opens each point screen of a logged-in user against the replacement server and taps its link.
 * Each test captures the first started Intent that passes its own test. tapAndWait carries the
 * shared steps in order: launch, login, wait for the screen text, reset the click time, run the
 * optional check, tap the link, then poll for the Intent. Two links lead through the relay with a
 * one-time token; the use-points link leads to the gift page.
 */
package jp.co.jaldevik.my.ui.point

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.model.PointUsageData
import app.navigation.ClickThrottle
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.point.brirevia.BrireViaActivity
import jp.co.jaldevik.my.ui.point.usepoint.UsePointActivity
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
 * The point modal screens of a logged-in user: each one's link fetches what it needs from the
 * replacement server and opens the page it leads to.
 */
@RunWith(RobolectricTestRunner::class)
class PointScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theProgramDescriptionOpensTheRelayPageWithAOnetimeToken() {
        // The Intent must be an ACTION_VIEW whose URL carries the one-time transition id.
        val next = tapAndWait(Intent(context(), BrireViaActivity::class.java), "カードを使う", "ポイントプログラムとは") { it.action == Intent.ACTION_VIEW }
        assertTrue(next.data.toString(), next.data.toString().contains("transitionId=OT"))
    }

    @Test
    fun theSeltaNorStepLinkOpensTheRelayPageWithAOnetimeToken() {
        // The activity is named by its class name string rather than by a class reference.
        val intent = Intent().setClassName(context(), "jp.co.jaldevik.my.ui.point.seltanor.SeltaNorActivity")
        val next = tapAndWait(intent, "会員サイトにログイン", "会員サイトへ") { it.action == Intent.ACTION_VIEW }
        assertTrue(next.data.toString(), next.data.toString().contains("transitionId=OT"))
    }

    @Test
    fun usingPointsOpensTheGiftPageAfterTheSessionAndHidesTheDisallowedMenus() {
        // Prepaid charge is off and item-number input is on. So the charge menu must be absent and
        // the item-number text must show.
        val usage = PointUsageData(prepaidChargeEnableSign = false, itemNoInputRequestEnableSign = true)
        val intent = Intent(context(), UsePointActivity::class.java).putExtra("pointusagedata", usage)
        // beforeTap runs after the screen text appears and before the tap, so the menu check sees
        // the loaded screen.
        val next = tapAndWait(intent, "商品番号を入力", "デジタルギフトに交換", beforeTap = {
            assertTrue(compose.onAllNodes(hasText("プリペイドカードにチャージ")).fetchSemanticsNodes().isEmpty())
        }) { it.hasExtra("TARGET_URL") }
        // orEmpty turns a missing TARGET_URL into an empty string, so the contains check fails
        // instead of throwing.
        assertTrue(next.toString(), next.getStringExtra("TARGET_URL").orEmpty().contains("pointElcGiftItemList"))
    }

    /**
     * The application context, used to build Intents before any activity exists.
     */
    private fun context() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Opens [intent], logs in, waits for [shown], taps [link] and returns the first Intent started
     * after it that is [expected].
     */
    private fun tapAndWait(intent: Intent, shown: String, link: String, beforeTap: () -> Unit = {}, expected: (Intent) -> Boolean): Intent {
        // Launched as a plain Activity because the screens differ. The cast below then needs each
        // of them to extend BaseActivity.
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it as BaseActivity) }
            // Waits up to five seconds for the shown text. A timeout fails the test.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText(shown)).fetchSemanticsNodes().isNotEmpty() }
            // One second of looper time lets the screen's posted work finish before the throttle
            // reset and the tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            beforeTap()
            // The link in the screen's scrolling content (the app bar may hold the same words).
            compose.onAllNodes(hasText(link).and(hasClickAction()).and(hasAnyAncestor(hasScrollAction())))
                .onLast().performSemanticsAction(SemanticsActions.OnClick)
            var next: Intent? = null
            compose.waitUntil(5_000) {
                // Each poll drains the activity's started Intents up to the first match. Any
                // non-matching ones before it are consumed and lost.
                scenario.onActivity { activity -> next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(expected) }
                next != null
            }
            // The non-null assertion is safe because waitUntil returns only after next has been
            // set.
            return next!!
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Starts the server once for all three tests and publishes its base URL before any
            // screen launches.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
