/*
 * Covers two ways into the startup activity. In the first, a normal start loads launch info from
 * the replacement server and queues the terms screen. In the second, a screen built before startup
 * has run sends the app back to the startup activity with a restarting flag.
 */
package jp.co.jaldevik.my.ui.startup.top

import jp.co.jaldevik.my.ui.startup.terms.TermsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    @Test
    fun firstStartLoadsTheLaunchInfoAndOpensTheTerms() {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        // The launch info comes over HTTP, so the next screen starts a moment later.
        repeat(200) {
            // peek leaves the Intent queued for the read below; the wait is at most 200 rounds of
            // 25 ms.
            if (started.peekNextStartedActivity() != null) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        val next = started.nextStartedActivity
        assertEquals("jp.co.jaldevik.my.ui.startup.terms.TermsActivity", next?.component?.className)
    }

    @Test
    fun aScreenOpenedBeforeTheStartHasRunRestartsAtTheLauncher() {
        Robolectric.buildActivity(TermsActivity::class.java).setup()
        // Read without idling, because the restart is queued during setup itself.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next?.component?.className)
        // The false default makes a missing extra fail the check.
        assertTrue(next!!.getBooleanExtra("is restarting", false))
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
