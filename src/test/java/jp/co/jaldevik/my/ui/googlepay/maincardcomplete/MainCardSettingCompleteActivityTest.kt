/*
 * Runs the main-card-set-complete activity twice under Robolectric. Each run first logs in through
 * the main navigation activity against a replacement server, which the class starts once. The
 * server's base URL is stored in the jdep.baseUrl system property before any activity launches.
 * Each test waits for the completion heading, runs the main looper's pending work and resets the
 * shared click throttle before it taps the wallet button. It then checks either the store intent
 * that was started or that the screen is still open.
 */
package jp.co.jaldevik.my.ui.googlepay.maincardcomplete

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The Google Pay main-card-set-complete screen of a logged-in user: without the wallet app
 * installed, its wallet button opens the wallet's store page; with a wallet that has no launcher
 * entry, the button leaves the screen as it is.
 */
@RunWith(RobolectricTestRunner::class)
class MainCardSettingCompleteActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theWalletButtonOpensTheStorePageWhenTheWalletIsMissing() {
        // The login runs in its own scenario, which is closed before the completion screen
        // launches as a fresh activity.
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
        }
        ActivityScenario.launch(MainCardSettingCompleteActivity::class.java).use { scenario ->
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasText("メインカードの設定が完了しました")).fetchSemanticsNodes().isNotEmpty()
            }
            // Runs the main looper's queued tasks with its clock moved one second ahead, so work
            // posted around the first frame has finished before the tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The last-click time is app-wide, so a value left by an earlier test inside the
            // throttle window would swallow this tap; zero clears it.
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithText("Google ウォレットを開く").performScrollTo().performClick()
            var next: Intent? = null
            // Each poll drains every started intent until one with ACTION_VIEW turns up; started
            // intents with other actions are read and dropped.
            compose.waitUntil(5_000) {
                scenario.onActivity { activity ->
                    next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                }
                next != null
            }
            // No wallet package is installed in this test, so the expected link is the store
            // details page for the wallet package id, with the hl=ja parameter.
            assertEquals("market://details?id=com.google.android.apps.walletnfcrel&hl=ja", next?.data.toString())
        }
    }

    @Test
    fun theWalletButtonKeepsTheScreenWhenTheWalletHasNoLauncher() {
        val wallet = "com.google.android.apps.walletnfcrel"
        // Registers the wallet package on the shadow package manager with no activities, so the
        // package counts as installed but has no launcher entry.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            PackageInfo().apply { packageName = wallet; applicationInfo = ApplicationInfo().apply { packageName = wallet } },
        )
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
        }
        ActivityScenario.launch(MainCardSettingCompleteActivity::class.java).use { scenario ->
            compose.waitUntil(5_000) {
                compose.onAllNodes(hasText("メインカードの設定が完了しました")).fetchSemanticsNodes().isNotEmpty()
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            compose.onNodeWithText("Google ウォレットを開く").performScrollTo().performClick()
            // Nothing is polled here, so both the compose idle and a one-second looper advance
            // must run before the check.
            compose.waitForIdle()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The only thing checked is that the tap did not start finishing the screen.
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }

    companion object {
        /**
         * Both tests share this field; it stays null until startServer runs.
         */
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The property is set in a BeforeClass method, so it is in place before either test
            // launches an activity.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The null check skips closing when the server was never started.
            server?.close()
        }
    }
}
