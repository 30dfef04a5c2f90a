/*
 * Runs the startup activity when its server cannot be reached. The class points the base URL at a
 * closed port, lets the launch run, then gathers every text from the latest dialog. It expects the
 * network-error text and no started screen. Texts are collected both from Compose semantics and
 * from TextViews, so the check holds whichever kind the dialog is built from.
 */
package jp.co.jaldevik.my.ui.startup.top

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The app-run check's error path: the server does not answer.
 */
@RunWith(RobolectricTestRunner::class)
class StartupOfflineTest {

    @Test
    fun aLaunchTheServerDoesNotAnswerShowsTheNetworkErrorAndStays() {
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        // A fixed 100 rounds of 25 ms, about 2.5 s, with no early stop, since the failure shows a
        // dialog rather than starting a screen to wait for.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        val texts = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts).orEmpty()
        // The collected texts become the failure message, so a miss shows what the dialog did say.
        assertTrue(texts.toString(), "通信エラー" in texts)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /**
     * Compose roots are read unmerged so each text node is listed separately; groups are walked
     * recursively, and other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * A server that was started and stopped again: its port refuses the connection.
         */
        @JvmStatic
        @BeforeClass
        fun stopServer() {
            val server = ReplacementServer().start()
            System.setProperty("jdep.baseUrl", server.baseUrl)
            server.close()
        }

        @JvmStatic
        @AfterClass
        fun clearBaseUrl() {
            // Cleared so later test classes in the same JVM do not inherit the dead address.
            System.clearProperty("jdep.baseUrl")
        }
    }
}
