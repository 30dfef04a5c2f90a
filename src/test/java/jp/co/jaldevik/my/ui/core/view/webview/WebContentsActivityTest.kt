/*
 * Checks where openLink sends a URL. A member-site URL opens the in-app web activity with the URL
 * as an extra, and that activity stays open with a WebView. An outside URL makes the same activity
 * finish and start a view Intent. A replacement server started once per class supplies the base
 * URL through a system property.
 */
package jp.co.jaldevik.my.ui.core.view.webview

import android.content.Intent
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import jp.co.jaldevik.my.ui.startup.terms.TermsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class WebContentsActivityTest {

    /** openLink (in-app) from any screen opens WebContentsActivity on the URL; other sites go to the browser. */
    @Test
    fun openLinkOpensMemberSitePagesInTheWebViewAndOtherSitesInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val started = org.robolectric.Shadows.shadowOf(app)
        val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageGuideClstmt.html"
        val screen = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        // Drains the Intents the terms screen started during setup, so the next one read is the
        // one openLink starts.
        while (started.nextStartedActivity != null) Unit
        screen.openLink(url, external = false)
        val opened = started.nextStartedActivity
        assertEquals(WebContentsActivity::class.java.name, opened.component?.className)
        assertEquals(url, opened.getStringExtra("TARGET_URL"))
        val member = open(opened)
        assertFalse(member.isFinishing)
        assertNotNull(webViewIn(member.window.decorView))

        // Drains again, so the search for a view Intent below only sees what the outside URL
        // causes.
        while (started.nextStartedActivity != null) Unit
        val outside = open(Intent(app, WebContentsActivity::class.java).putExtra("TARGET_URL", "https://www.example.org/"))
        assertTrue(outside.isFinishing)
        assertTrue(generateSequence { started.nextStartedActivity }.any { it.action == Intent.ACTION_VIEW })
    }

    private fun open(intent: Intent): WebContentsActivity {
        val activity = Robolectric.buildActivity(WebContentsActivity::class.java, intent).setup().get()
        // Twenty rounds of idling the main looper with 25 ms pauses, about half a second in all,
        // let posted work and slower replies land before the caller checks the activity.
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        return activity
    }

    /**
     * Searches depth-first. It returns the view itself when it is a WebView, else the first
     * WebView found among a group's children in order, else null.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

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
