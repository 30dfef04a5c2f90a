package jp.co.jaldevik.my.ui.dynamiclink.top

import android.content.Intent
import android.net.Uri
import app.model.DisplayPage
import app.model.NavigationTarget2
import app.repository.AppLaunchRepositoryImpl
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

    /** Without a login, a link to a page keeps the page for after the login and restarts the app. */
    @Test
    fun aLinkWithoutALoginKeepsThePageAndRestartsAtTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app)
        val sessionStore = Robolectric.buildActivity(TermsActivity::class.java).setup().get().viewModel.appLaunchRepository
        runBlocking { (sessionStore as AppLaunchRepositoryImpl).sendLaunchLog() }
        while (started.nextStartedActivity != null) Unit

        val link = Uri.parse("https://member.cardsite.example/app/link?pageId=${DisplayPage.HOME.pageId}")
        Robolectric.buildActivity(ReceiveDynamicLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        assertEquals(StartupActivity::class.java.name, started.nextStartedActivity?.component?.className)
        assertEquals(NavigationTarget2.DynamicLinkTarget(DisplayPage.HOME), sessionStore.getProfile())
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
