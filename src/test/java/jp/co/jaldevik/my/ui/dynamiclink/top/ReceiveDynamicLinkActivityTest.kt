/*
 * Checks how ReceiveDynamicLinkActivity handles a view link with a pageId query, with and without
 * a login, against a replacement server shared by the class. appRunning builds the terms screen
 * and sends the launch log through its AppLaunchRepositoryImpl. It then runs an optional setup
 * step and drains every started intent, so later reads see only what the link receiver starts.
 * receiveLink builds the receiver with an ACTION_VIEW intent and idles. Each test then reads the
 * next started intent and, when not logged in, the target kept in the repository.
 */
package jp.co.jaldevik.my.ui.dynamiclink.top

import android.content.Intent
import android.net.Uri
import app.model.DisplayPage
import app.model.NavigationTarget2
import app.repository.AppLaunchRepositoryImpl
import jp.co.jaldevik.my.ui.main.MainNavigationActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.startup.terms.TermsActivity
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
class ReceiveDynamicLinkActivityTest {

    /**
     * One application shadow shared by all helpers; its queue of started intents is what the tests
     * drain and read.
     */
    private val started = shadowOf(RuntimeEnvironment.getApplication())

    /** The launcher's part (the app runs), then [before] on a first screen; what it started is dropped. */
    private fun appRunning(before: (TermsActivity) -> Unit = {}): AppLaunchRepositoryImpl {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        // The cast ties the test to the implementation class, whose getProfile is read back after
        // the link arrives.
        val sessionStore = terms.viewModel.appLaunchRepository as AppLaunchRepositoryImpl
        runBlocking { sessionStore.sendLaunchLog() }
        before(terms)
        // Drains everything started so far, so the first intent read after the link belongs to the
        // receiver.
        while (started.nextStartedActivity != null) Unit
        return sessionStore
    }

    private fun receiveLink(page: DisplayPage) {
        // Only the pageId parameter varies; for HOME the query value is DisplayPage.HOME.pageId.
        val link = Uri.parse("https://member.cardsite.example/app/link?pageId=${page.pageId}")
        Robolectric.buildActivity(ReceiveDynamicLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        idle()
    }

    /**
     * Twenty rounds of idling the main looper with 25 ms sleeps give background work about half a
     * second to post its results back.
     */
    private fun idle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(25)
    }

    /** Without a login, a link to a page keeps the page for after the login and restarts the app. */
    @Test
    fun aLinkWithoutALoginKeepsThePageAndRestartsAtTheLauncher() {
        val sessionStore = appRunning()
        receiveLink(DisplayPage.HOME)
        assertEquals(StartupActivity::class.java.name, started.nextStartedActivity?.component?.className)
        // The linked page is kept as a DynamicLinkTarget, so it can be used after the restart and
        // login.
        assertEquals(NavigationTarget2.DynamicLinkTarget(DisplayPage.HOME), sessionStore.getProfile())
    }

    /** Logged in, with the home shown, a link opens the main screen on the linked page. */
    @Test
    fun aLinkWhileLoggedInOpensItsPageOnTheMainScreen() {
        appRunning {
            loginThroughTheApp(it)
            // The main screen is built and idled before the link so the receiver finds the home
            // shown.
            Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
            idle()
        }
        receiveLink(DisplayPage.CAMPAIGN_TOP)
        val main = started.nextStartedActivity
        assertEquals(MainNavigationActivity::class.java.name, main?.component?.className)
        // The linked page reaches the main screen as its pageId string in the
        // dynamicLinkDestination extra.
        assertEquals(DisplayPage.CAMPAIGN_TOP.pageId, main?.getStringExtra("dynamicLinkDestination"))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start()
            // Publishes the server's base URL as the jdep.baseUrl system property before any
            // activity in this class is built.
            System.setProperty("jdep.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
