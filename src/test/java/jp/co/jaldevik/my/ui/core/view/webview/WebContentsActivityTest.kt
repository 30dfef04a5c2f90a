package jp.co.jaldevik.my.ui.core.view.webview

import android.content.Intent
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import org.junit.AfterClass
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

    @Test
    fun memberSitePagesOpenInTheWebViewAndOtherSitesInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val member = open("https://member.cardsite.example/iss-pc/member/mypage/mypageGuideClstmt.html")
        assertFalse(member.isFinishing)
        assertNotNull(webViewIn(member.window.decorView))

        val started = org.robolectric.Shadows.shadowOf(app)
        while (started.nextStartedActivity != null) Unit
        val outside = open("https://www.example.org/")
        assertTrue(outside.isFinishing)
        assertTrue(generateSequence { started.nextStartedActivity }.any { it.action == Intent.ACTION_VIEW })
    }

    private fun open(url: String): WebContentsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebContentsActivity::class.java).putExtra("TARGET_URL", url)
        val activity = Robolectric.buildActivity(WebContentsActivity::class.java, intent).setup().get()
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        return activity
    }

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
