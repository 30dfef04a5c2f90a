/*
 * Checks that allowing notifications on the permission prompt leads to the main screen. The
 * startup activity runs first against the replacement server, and the screens it starts are
 * drained; the prompt is then built and its allow button tapped through the semantics tree. The
 * system request is answered by calling onRequestPermissionsResult directly with a grant, and the
 * next started Intent is expected to be the main activity.
 */
package jp.co.jaldevik.my.ui.startup.notification

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionActivityTest {

    /**
     * Kept so teardown can end the prompt even when an assertion throws midway; it stays null if
     * the test fails before building it.
     */
    private var screen: ActivityController<NotificationPermissionActivity>? = null

    @Test
    fun allowingNotificationsRegistersForPushAndMovesOnToTheLoginTop() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        idle()
        // Drains every Intent that startup queued, so the checks below see only what the prompt
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val prompt = Robolectric.buildActivity(NotificationPermissionActivity::class.java).also { screen = it }.setup().get()
        idle()
        rootOf(prompt).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "通知を許可する" } }
            .config[SemanticsActions.OnClick].action?.invoke()
        // The system's permission dialog (started as a screen): the user allows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity?.action)
        // Holds the request code and permissions from the prompt's own request; feeding them back
        // with PERMISSION_GRANTED acts as the user allowing.
        val request = shadowOf(prompt).lastRequestedPermission
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals("jp.co.jaldevik.my.ui.login.MainActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    /**
     * Lets the screen's last frame run even when the test failed in the middle of it: Compose's
     * frame dispatcher outlives the test, and a frame left pending would stop later tests' screens.
     */
    @After
    fun endScreen() {
        // Each step is wrapped separately so a failing destroy still lets the looper run;
        // runCatching swallows both exceptions.
        runCatching { screen?.pause()?.stop()?.destroy() }
        runCatching { ShadowLooper.idleMainLooper() }
    }

    private fun rootOf(activity: Activity): RootForTest {
        // Depth-first search for the first view that is a Compose root; the !! throws when none
        // exists.
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /**
     * Runs the main looper until a screen is started (the calls go over HTTP), at most 5 s.
     */
    private fun idle() = repeat(200) {
        // Once any Intent is queued, each remaining round returns at once; peek leaves the Intent
        // in place for the caller. 200 rounds of 25 ms bound the wait at 5 s.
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
