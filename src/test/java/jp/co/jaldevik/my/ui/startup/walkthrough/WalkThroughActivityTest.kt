/*
 * Tests the walkthrough screen reached after startup: skipping goes to the notification permission
 * screen, and the arrow pages through to the last page's title. The page animations run without
 * end, so the choreographer is paused and frames advance only through the 16 ms looper steps in
 * idle. The paging test also draws the whole window before every frame, so animation progress is
 * read as on a device. Teardown destroys the screen, runs a few frames and unpauses, so neither
 * the pause nor a pending frame leaks into later tests.
 */
package jp.co.jaldevik.my.ui.startup.walkthrough

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class WalkThroughActivityTest {

    /**
     * Kept so teardown can destroy the screen; it stays null when the test fails before building
     * it.
     */
    private var walkThrough: ActivityController<WalkThroughActivity>? = null

    @Test
    fun skippingTheWalkThroughMovesOnToTheNotificationPermission() {
        val app = RuntimeEnvironment.getApplication()
        // first throws when no node shows the skip text.
        node(openWalkThrough()) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "スキップ" } }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
        assertEquals(
            "jp.co.jaldevik.my.ui.startup.notification.NotificationPermissionActivity",
            shadowOf(app).nextStartedActivity?.component?.className,
        )
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theArrowPagesThroughToTheLastPage() {
        val activity = openWalkThrough()
        // Drawn at each frame as on a device: Lottie reads a page's progress, which ends its
        // animation, only while drawing.
        val root = activity.window.decorView
        root.viewTreeObserver.addOnPreDrawListener {
            // A fresh window-sized bitmap on every frame; createBitmap throws if the window has a
            // zero width or height.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            // Returning true lets the frame go ahead.
            true
        }
        // Schedules a first draw so the listener runs during the next idle.
        root.invalidate()
        idle()
        // Each page's animation ends once it has played past its threshold; the arrow then turns on.
        repeat(5) {
            // The first node with the Button role is taken as the arrow. Five taps go from page 1
            // to page 6, whose title, walkThroughTitleText6, is checked below.
            node(activity) { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action?.invoke()
            idle()
        }
        assertEquals(
            activity.getString(R.string.walkThroughTitleText6),
            node(activity) { it.config.getOrNull(SemanticsProperties.TestTag) == "walk_through_title" }.config[SemanticsProperties.Text].single().text,
        )
    }

    private fun openWalkThrough(): Activity {
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        idle()
        // Drains the screens that startup queued, so idle's early stop waits only for Intents the
        // walkthrough starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // The pages' animations repeat until drawn: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // Built after pausing, so no frame runs before the test controls the clock.
        walkThrough = Robolectric.buildActivity(WalkThroughActivity::class.java).setup()
        idle()
        return walkThrough!!.get()
    }

    private fun node(activity: Activity, predicate: (SemanticsNode) -> Boolean) =
        rootOf(activity).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first(predicate)

    /**
     * Ends the endless animations and lets their last frame run: Compose's frame dispatcher
     * outlives the test, and a frame left pending would stop the screens of every later test.
     */
    @After
    fun endAnimations() {
        walkThrough?.pause()?.stop()?.destroy()
        // Five 16 ms steps let the last frames run while still paused; unpausing afterwards
        // restores normal frames for later tests.
        repeat(5) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
        ShadowChoreographer.setPaused(false)
    }

    private fun rootOf(activity: Activity): RootForTest {
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /**
     * Runs the main looper (and the frames of 16 ms) until a screen is started, at most 5 s.
     */
    private fun idle() = repeat(200) {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) return@repeat
        // Each round moves the looper clock 16 ms, one frame, which is the only thing advancing
        // the paused animations; at most 200 rounds.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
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
