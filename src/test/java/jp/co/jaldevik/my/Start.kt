/*
 * Launches the app's startup activity under Robolectric, follows the activities it starts in turn,
 * optionally opens another activity from system properties, then prints the screen's text and
 * saves a rendering. launch drives each activity until it requests the next one, and follow turns
 * each pending start request into a launch. Both share the application's started-activity queue:
 * launch only peeks at it, and follow consumes it. The class is skipped unless the test property
 * names it, and its server must exist before the Application is created.
 */
package jp.co.jaldevik.my

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.AfterClass
import org.junit.Assume
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.ReplacementServer

/**
 * The program's start: runs the app against the replacement server, launches the launcher (or
 * `-Dstart.activity=<class>` with `-Dstart.extras=k=v,...`), prints the text on the screen and
 * writes target/start.png. Run with `mvn -B test -Dtest=Start`; the normal test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Frames run only as the clock moves on, so screens with endless animations settle too.
        ShadowChoreographer.setPaused(true)
        // The launcher runs first (the app-run check sends any other screen back to it), then
        // the screen asked for, if any.
        var activity = follow(launch("jp.co.jaldevik.my.ui.startup.top.StartupActivity", Intent()))
        System.getProperty("start.activity")?.let { name ->
            val intent = Intent().setClassName(app, name)
            // Entries without '=' are dropped, and each is split at its first '=' only:
            // "a=1,b=x=y" gives a to "1" and b to "x=y". Every extra is a string.
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
                val (key, value) = it.split('=', limit = 2)
                intent.putExtra(key, value)
            }
            activity = follow(launch(name, intent))
        }
        println("activity: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // At least 1 by 1, because createBitmap rejects a width or height of zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    /**
     * Follows the screens [first] moves on to, so the last one is the screen in front.
     */
    private fun follow(first: Activity): Activity {
        var activity = first
        // At most 8 hops, so two screens that keep starting each other cannot loop forever.
        repeat(8) {
            // nextStartedActivity removes the intent from the queue, so the same start is not
            // followed twice.
            val next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
            // An intent without an explicit component cannot be built by class name, so the chain
            // stops there.
            val className = next.component?.className ?: return activity
            println("started $className")
            activity = launch(className, next)
        }
        return activity
    }

    private fun launch(name: String, intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
        // Drawn at each frame as on a device (Robolectric draws no screen): Lottie reads an
        // animation's progress, which some screens act on, only while drawing.
        val root = activity.window.decorView
        // Returning true lets each frame's drawing go ahead after this extra draw.
        root.viewTreeObserver.addOnPreDrawListener {
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            true
        }
        // Until it moves on to another screen (the calls go over HTTP), at most 5 s.
        repeat(100) {
            // Only peeks, leaving the intent queued for follow to take.
            if (Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) return activity
            // Advances the paused clock by 16 ms, which is about one frame, and then sleeps 50 ms
            // of real time so that HTTP answers can arrive.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return activity
    }

    /**
     * Compose roots report their text through semantics without merging; other views give TextView
     * text, and view groups are searched depth first. Blank strings are dropped at the end.
     */
    private fun texts(view: View): List<String> = when {
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    companion object {
        private var server: ReplacementServer? = null

        /**
         * Before the Application is created: the app reads the base URL from `jdep.baseUrl`, and in the
         * development flavor (`jdep.flavor`) opens its local WebView pages (the device check) on that server.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Skips the class unless the comma-separated test property names Start exactly:
            // "-Dtest=Start" and "-Dtest=A,Start" run it, while a run without the property gives
            // an empty string that matches nothing.
            Assume.assumeTrue(System.getProperty("test").orEmpty().split(',').contains("Start"))
            // Set in @BeforeClass because the Application that reads it is created for each test,
            // which comes after this method.
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
            System.setProperty("jdep.flavor", "development")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
