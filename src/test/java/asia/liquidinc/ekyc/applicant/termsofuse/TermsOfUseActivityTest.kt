/*
 * Runs the terms-of-use activity against a replacement server whose token and base URL are put in
 * the shared API info holder before each test. Each test builds the activity with empty theme
 * settings and waits for the presenter to hold the fetched terms or an error. It then plays the
 * page's side: it calls the WebView's JavaScript bridge and fires scroll listeners through
 * reflection, and it taps the next button with real touch events. Last it checks the agreement
 * stored on the server and the activity's result intent.
 */
package asia.liquidinc.ekyc.applicant.termsofuse

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import app.chip.ApiInfoHolder
import app.chip.TermsResult
import app.chip.TextPair
import app.chip.ThemeSettings
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer
import java.net.URL

/**
 * The terms screen fetches the terms with the app's API info from the replacement server, shows
 * them and, once the page has loaded and the applicant agrees, sends the agreement and finishes
 * with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class TermsOfUseActivityTest {
    private lateinit var server: ReplacementServer
    private lateinit var token: String

    @Before
    fun startServer() {
        server = ReplacementServer().start()
        token = server.ekyc.newToken()
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.close()
        ApiInfoHolder.shared().result = null
    }

    /**
     * Same polling as elsewhere: at most 200 rounds of idle plus 20 ms sleep, returning without
     * failing so the caller asserts.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** A tap where [view] is drawn, dispatched to the window as a finger's would be. */
    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The tap lands at the view's centre in window coordinates. For example, a view at (0,
        // 1700) that is 1080 by 200 is tapped at (540, 1800).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = activity.window.decorView
        // A centre outside the decor view would be dropped by touch dispatch, so the test fails
        // here with the coordinates instead of timing out later.
        assertTrue("次へ at ($x, $y) is outside the ${window.width}x${window.height} window", x < window.width && y < window.height)
        val time = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // DOWN and UP share one start time and one point, with UP 50 ms later, which the button
        // takes as a click; the final 0 is the meta state.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun agreeingSendsTheAgreementAndFinishesOk() {
        // All six settings null, so the screen falls back to its default look.
        val settings = ThemeSettings(null, null, null, null, null, null)
        val intent = Intent().putExtra(TermsOfUseActivity.EXTRA_SETTINGS, settings)
        val controller = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().single()
        val presenter = fragment.presenter

        idleUntil { presenter.state.terms != null }
        // The server hands out terms id 3 at revision 2, and the same pair must later come back as
        // the agreement.
        assertEquals(3 to 2, presenter.state.terms.let { it.termsId to it.termsRevision })
        // The page of the device's language (English here), served by the same server.
        assertTrue(URL(presenter.configProvider.label).readText().contains("Terms of Use of the Identity Verification Service"))
        // Fetching the terms must not record an agreement; only the tap on next does.
        assertNull(server.ekyc.applicants.getValue(token).agreement)

        // The page's script reports it loaded and the applicant reads it to its end (this WebView
        // holds no page, so its end is where it starts), then touches 次へ.
        val content = fragment.contentView
        shadowOf(content.webView).getJavascriptInterface("webViewTermsOfServiceLoaded").let {
            // Invoked through reflection on the object registered under that name, as the page's
            // script would call it, with true for a successful load; it is made accessible so the
            // call does not depend on the class's visibility.
            it.javaClass.getMethod("postMessage", Boolean::class.java).apply { isAccessible = true }.invoke(it, true)
        }
        idleUntil { content.loadSucceeded }
        // dispatchOnScrollChanged is hidden API, so it is reached through reflection; it fires the
        // scroll listeners that stand for reading to the end.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(content.webView.viewTreeObserver)
        touch(controller.get(), content.nextButtonView.layoutView)
        // The WebView's frame is set by its engine, which this host lacks: its measure is its area.
        assertTrue("the terms page has no area", content.webView.measuredHeight > 0)
        idleUntil { controller.get().isFinishing }

        assertEquals(3 to 2, server.ekyc.applicants.getValue(token).agreement)
        val shadow = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // 0 is the default when the status extra is missing, so a result without it fails here.
        assertEquals(TermsResult.STATUS_AGREED, shadow.resultIntent.getIntExtra(TermsResult.EXTRA_STATUS, 0))
        assertEquals("SE00000", shadow.resultIntent.getStringExtra(TermsResult.EXTRA_CODE))
    }

    @Test
    fun aPageThatFitsOnTheScreenEnablesNextOnceLoaded() {
        val intent = Intent().putExtra(TermsOfUseActivity.EXTRA_SETTINGS, ThemeSettings(null, null, null, null, null, null))
        val controller = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().single()
        idleUntil { fragment.presenter.state.terms != null }

        // No scroll happens: the page has no more to show than the screen.
        val content = fragment.contentView
        shadowOf(content.webView).getJavascriptInterface("webViewTermsOfServiceLoaded").let {
            it.javaClass.getMethod("postMessage", Boolean::class.java).apply { isAccessible = true }.invoke(it, true)
        }
        // With no scroll event at all, only the load report enables the button here, which covers
        // a page shorter than the screen.
        idleUntil { content.nextButtonView.isEnabled }
        assertTrue(content.nextButtonView.isEnabled)
    }

    @Test
    fun aRecreatedScreenHoldsOneTermsFragment() {
        val intent = Intent().putExtra(TermsOfUseActivity.EXTRA_SETTINGS, ThemeSettings(null, null, null, null, null, null))
        val controller = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup()
        // The fragment manager restores the fragment on recreation, so the activity must not add a
        // second one.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().size)
    }

    @Test
    fun withoutApiInfoTheScreenFailsWithSe90001() {
        ApiInfoHolder.shared().result = null
        val intent = Intent().putExtra(TermsOfUseActivity.EXTRA_SETTINGS, ThemeSettings(null, null, null, null, null, null))
        val controller = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().single()
        val presenter = fragment.presenter
        idleUntil { presenter.state.error != null }

        // Confirming the error dialog ends the screen with the stored error's code.
        fragment.onConfirmed()
        idleUntil { controller.get().isFinishing }
        val shadow = shadowOf(controller.get())
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        assertEquals("SE90001", shadow.resultIntent.getStringExtra(TermsResult.EXTRA_CODE))
    }
}
