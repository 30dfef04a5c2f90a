/*
 * Checks the code payment's introduction sign-up against one replacement server per class, running
 * in the development flavour set through a system property. A helper logs in, taps the start
 * button and finds the WebView the screen adds. It fetches the loaded page with that WebView's
 * user agent, pulls the answer from the page's call to the bridge and hands it to the registered
 * JavaScript interface. It then names the pay screen opened for a result. The After hook closes
 * the screen and empties the store's refused device list, so one test's refusal does not carry
 * into the next.
 */
package jp.co.jaldevik.my.ui.dorlerix.introduction

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import app.zensavan.EvsaNoBridge
import java.net.URL
import jp.co.jaldevik.my.ui.dorlerix.galvoro.DorleRixGalvoRoActivity
import jp.co.jaldevik.my.ui.dorlerix.policy.DorleRixPolicyActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ReplacementServer

/**
 * The code payment's introduction: sign-up checks the member's OTP service status on the
 * server, runs the device check in a hidden WebView on the server's check page, then opens the policy.
 */
@RunWith(RobolectricTestRunner::class)
class DorleRixIntroductionActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var intro: ActivityScenario<DorleRixIntroductionActivity>

    @After
    fun close() {
        intro.close()
        server.store.app["blackDevices"] = mutableListOf<String>()
    }

    /**
     * Searches the view tree depth-first for the first WebView and gives null when there is none.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /**
     * Logs in, taps sign-up, and lets the check page the app loaded answer through the app's
     * bridge, as its script does in a browser; returns the pay screen the app opens next (the app's own
     * restart Intents skipped).
     */
    private fun signUp(): Intent? {
        ActivityScenario.launch(DorleRixGalvoRoActivity::class.java).use { it.onActivity { screen -> loginThroughTheApp(screen) } }
        intro = ActivityScenario.launch(DorleRixIntroductionActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("dorlerix_introduction_start_button")).fetchSemanticsNodes().isNotEmpty() }
        ClickThrottle.lastClickTime.set(-10_000L)
        compose.onNodeWithTag("dorlerix_introduction_start_button").performClick()
        var webView: WebView? = null
        // Polls the decor view until the WebView appears, since it is added only after the tap.
        compose.waitUntil(5_000) { intro.onActivity { webView = it.window.decorView.webView() }; webView != null }
        val check = shadowOf(webView)
        // Fetches the page over HTTP with the WebView's own user agent, so the server sees the
        // same header the WebView would send.
        val page = (URL(check.lastLoadedUrl).openConnection().apply { setRequestProperty("User-Agent", webView!!.settings.userAgentString) })
            .getInputStream().reader().readText()
        // Takes the first word-character argument of the didReceiveEvsaNoResult call in the page.
        // find throws through the non-null assertion when the page has no such call.
        val answer = Regex("didReceiveEvsaNoResult\\(\"(\\w+)\"\\)").find(page)!!.groupValues[1]
        (check.getJavascriptInterface("galtaViaCheckInterface") as EvsaNoBridge).didReceiveEvsaNoResult(answer)
        // Lets the work that the bridge call triggers settle before the queue is read.
        compose.waitForIdle()
        var next: Intent? = null
        intro.onActivity { activity ->
            next = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .lastOrNull { it.component?.className?.contains(".dorlerix.") == true }
        }
        return next
    }

    @Test
    fun signingUpPassesTheDeviceCheckAndOpensThePolicy() {
        assertEquals(DorleRixPolicyActivity::class.java.name, signUp()?.component?.className)
    }

    @Test
    fun aDeviceTheCheckRefusesGetsTheErrorAndClosingItEndsTheCheck() {
        // With this entry in the refused device list, sign-up must open no pay screen and an error
        // dialog must show instead.
        server.store.app["blackDevices"] = mutableListOf("/WebView")
        assertNull(signUp())
        ClickThrottle.lastClickTime.set(-10_000L)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
        // Closing the error dialog must remove the WebView from the screen.
        intro.onActivity { assertNull(it.window.decorView.webView()) }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
            // The flavour is set for this class only and cleared in stopServer, so later classes
            // run without it.
            System.setProperty("jdep.flavor", "development")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("jdep.flavor")
            server.close()
        }
    }
}
