/*
 * Launches the router activity with a fresh app and reads which login screen it starts.
 * nextLoginScreen idles the main looper, drains the application's queue of started activities,
 * skips class names ending in StartupActivity, and returns the first other name. A replacement
 * server runs for the class, with its URL in a system property.
 */
package jp.co.jaldevik.my.ui.login

import androidx.test.core.app.ActivityScenario
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The login router: with no login method stored yet, the user is sent to the ID/password login.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The first login screen the router starts (the launcher restarts left aside). */
    private fun nextLoginScreen(): String? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // There are up to 50 rounds 100 ms apart, about five seconds; null is returned if by then
        // only startup restarts were started.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            // generateSequence stops at the first null from nextStartedActivity, so each round
            // consumes the queue up to the first match, and the non-local return leaves the
            // function at once.
            generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }
                .firstOrNull { !it.endsWith("StartupActivity") }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun aNewUserGoesToTheIdPasswordLogin() {
        ActivityScenario.launch(MainActivity::class.java).use {
            assertEquals("jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity", nextLoginScreen())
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
