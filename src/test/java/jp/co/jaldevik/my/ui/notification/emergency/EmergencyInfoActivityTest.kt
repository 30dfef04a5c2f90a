/*
 * Boots the startup screen against the replacement server, then opens the emergency notice
 * directly and confirms it. Unlike the other tests, it builds activities with
 * Robolectric.buildActivity and reads Compose semantics straight from the window's root, without a
 * compose rule. The idle helper drives the main looper until a start is recorded. The order is:
 * start, idle, drain starts, open the notice, idle, find the texts, click the confirm node, idle,
 * and check the walk-through start.
 */
package jp.co.jaldevik.my.ui.notification.emergency

import android.app.Activity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.navigation.ClickThrottle.ClickThrottleDefaults
import java.time.Duration
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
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
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class EmergencyInfoActivityTest {

    @Test
    fun theStartsEmergencyNoticeIsShownAndConfirmingMovesOnToTheWalkThrough() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        idle()
        // Drains the starts the startup screen recorded, so after the click below the next start
        // is the confirm's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val notice = Robolectric.buildActivity(EmergencyInfoActivity::class.java).setup().get()
        idle()
        // With merging enabled, a clickable node carries the text of its children. The node found
        // by the confirm text is therefore the one that holds the OnClick action.
        val nodes = rootOf(notice).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The notice of the server's data (stubs/server/data.json).
        assertTrue(texts.toString(), "システムメンテナンスのお知らせ" in texts)
        // The tap throttle holds taps within 300 ms of the last one (of any test) and of boot.
        ClickThrottleDefaults.lastClickTime.set(0L)
        // After the throttle is cleared, the clock moves one second, past the 300 ms window
        // measured from boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "確認しました" } }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
        assertEquals(
            "jp.co.jaldevik.my.ui.startup.walkthrough.WalkThroughActivity",
            shadowOf(app).nextStartedActivity?.component?.className,
        )
    }

    private fun rootOf(activity: Activity): RootForTest {
        // Searches the view tree depth first for the first view that is a Compose root. The !!
        // below fails the test when the window holds none.
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /**
     * Runs the main looper until a screen is started (the calls go over HTTP), at most 5 s.
     */
    private fun idle() = repeat(200) {
        // Stops idling once a start is queued. The peek leaves that start in place for the caller,
        // and the remaining rounds return at once.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) return@repeat
        ShadowLooper.idleMainLooper()
        Thread.sleep(25)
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
