/*
 * Drives the face verification activity end to end under Robolectric against a local replacement
 * server. The token that server issues and its base URL go into the shared API info holder before
 * the activity is built. The test then polls the main looper until the fragment's flow reports
 * started, and checks the server's applicant record, the preview and the window brightness. Last
 * it presses back and reads the outcome from the static result object that the screen fills in.
 */
package asia.liquidinc.ekyc.applicant.face

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.chip.FaceVerificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

/**
 * The face screen opens with the app's API info and the camera permission, opens the face session
 * on the server and waits for the camera at full brightness; leaving it with back gives the
 * user-cancel result.
 */
@RunWith(RobolectricTestRunner::class)
class FaceVerificationActivityTest {
    private val server = ReplacementServer().start()
    private val token = server.ekyc.newToken()

    @Before
    fun startServer() {
        // Set before the activity is built, because the flow reads the token and base URL from
        // this shared holder when it opens the session.
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.close()
        // Reset so that a later test in the same process does not pick up this test's token and a
        // closed server's URL.
        ApiInfoHolder.shared().result = null
    }

    @Test
    fun opensTheSessionUpToTheCameraAndBackCancelsWithSe80001() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // The screen's result holder outlives a single test, so clearing it keeps an earlier
        // test's outcome from satisfying the asserts below.
        FaceVerificationScreen.result().clear()

        val controller = Robolectric.buildActivity(FaceVerificationActivity::class.java, Intent()).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FaceVerificationFragment>().single()
        // Polls at most 200 times, idling and then sleeping 20 ms, which gives the server's HTTP
        // answer on its own thread about 4 s; it stops early once the flow has started.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.flow.started) return@repeat
            Thread.sleep(20)
        }
        assertTrue(fragment.flow.started)
        // The session of this request token is open, no photo sent yet.
        assertEquals(emptyMap<String, ByteArray>(), server.ekyc.applicants[token]!!.facePhotos)
        assertTrue(fragment.previewView.isShown)
        assertEquals(1.0f, activity.window.attributes.screenBrightness)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(app.chip.ResultStatus.USER_CANCEL, FaceVerificationScreen.result().status)
        assertEquals("SE80001", FaceVerificationScreen.result().code)
        // The brightness is given back when the screen ends.
        assertTrue(activity.window.attributes.screenBrightness < 0f)
    }
}
