/*
 * Reaches the lost-or-stolen screen in two ways. The first captures the Intent that the login
 * screen's trouble row starts and relaunches it. The second asks the screen's view model directly
 * which page id it reports before and after a login. trackedPage builds a new store under a
 * different key on each call. So the second read sees the login made between the calls, not state
 * kept by the first store. The class-wide replacement server serves both tests.
 */
package jp.co.jaldevik.my.ui.other.fendenia

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.fendenia.mvi.FendeNiaEffect
import app.fendenia.mvi.FendeNiaEvent
import app.model.InquiryCategory
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.other.fendenia.logic.RealFendeNiaViewModel
import kotlinx.coroutines.flow.first
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
 * The login screen's "trouble" row opens the lost-or-stolen screen, which shows the compensation
 * and the two steps of the procedure; the screen is tracked as the logged-in page only once a
 * login is held.
 */
@RunWith(RobolectricTestRunner::class)
class FendeNiaActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLoginScreenOpensTheLostOrStolenScreen() {
        // The shadow application records every Intent started in the process. lateinit lets the
        // first scenario assign the trouble Intent that the second launch uses.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        lateinit var trouble: Intent
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity { runBlocking { it.viewModel.appLaunchRepository.getAppLaunch() } }
            // After the launch data is fetched on the main thread, one second of looper time lets
            // the screen settle before the scroll and tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ClickThrottle.lastClickTime.set(0L)
            // The row may sit below the fold, so it is scrolled into view before the click.
            compose.onNodeWithTag("emergency_support_screen").performScrollTo().performClick()
            // Pulls started Intents until one targets FendeNiaActivity. A null ends the sequence,
            // and first then throws NoSuchElementException if no match was found.
            trouble = generateSequence { app.nextStartedActivity }.first { it.component?.className == FendeNiaActivity::class.java.name }
        }
        // Relaunching with the captured Intent keeps whatever extras the login screen put on it.
        ActivityScenario.launch<FendeNiaActivity>(trouble).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("lost_or_stolen_screen")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("lost_or_stolen_compensation_title").assertIsDisplayed()
            // The procedure steps lie further down the screen, so each is scrolled to before its
            // display check.
            compose.onNodeWithTag("lost_or_stolen_procedure_flow_step01_title").performScrollTo().assertIsDisplayed()
            compose.onNodeWithTag("lost_or_stolen_procedure_flow_step02_title").performScrollTo().assertIsDisplayed()
        }
    }

    @Test
    fun theTrackedPageFollowsTheLogin() {
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(InquiryCategory.Page115227341, trackedPage(activity, "before login"))
                // The login made between the two reads is the only change that moves the reported
                // page id from the first value to the second.
                loginThroughTheApp(activity)
                assertEquals(InquiryCategory.Page115227340, trackedPage(activity, "after login"))
            }
        }
    }

    /** A new store of the screen loads the held login and answers the screen's ConfirmEvent. */
    private fun trackedPage(activity: BaseActivity, key: String): Any {
        // A key that differs per call makes ViewModelProvider build a new store instead of
        // returning the one already held for the activity.
        val store = ViewModelProvider(activity)[key, RealFendeNiaViewModel::class.java]
        // LoadScreenEvent goes first, and the main looper is idled so its loading finishes before
        // ConfirmEvent is sent.
        store.sendEvent(FendeNiaEvent.LoadScreenEvent)
        ShadowLooper.idleMainLooper()
        store.sendEvent(FendeNiaEvent.ConfirmEvent)
        ShadowLooper.idleMainLooper()
        // first suspends until the store emits an effect. runBlocking holds the main thread
        // meanwhile, so the effect must already be emitted by this point.
        val effect = runBlocking { store.effects().first() }
        // The cast throws ClassCastException if the first effect is of any other kind, which fails
        // the test.
        return (effect as FendeNiaEffect.SendTrackStateAndOperationInfo).screenId
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Starts the server once for the class and publishes its base URL in the system
            // property before any activity launches.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The safe call skips the close when startServer failed and left server null.
            server?.close()
        }
    }
}
