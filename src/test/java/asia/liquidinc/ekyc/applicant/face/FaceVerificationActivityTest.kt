package asia.liquidinc.ekyc.applicant.face

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.ResultHolder2
import app.chip.TextPair
import app.chip.FaceVerificationFragment
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The face screen opens with the app's API info and the camera permission, opens the face session
 * on the server and waits for the camera at full brightness; leaving it with back gives the
 * user-cancel result.
 */
@RunWith(RobolectricTestRunner::class)
class FaceVerificationActivityTest {
    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("X-Ekyc-Request-Token")}"
            exchange.sendResponseHeaders(201, -1)
            exchange.close()
        }
        server.start()
        ResultHolder2.shared().result = TextPair("token-1", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        ResultHolder2.shared().result = null
    }

    @Test
    fun opensTheSessionUpToTheCameraAndBackCancelsWithSe80001() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        FaceVerificationScreen.result().clear()

        val controller = Robolectric.buildActivity(FaceVerificationActivity::class.java, Intent()).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FaceVerificationFragment>().single()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.flow.started) return@repeat
            Thread.sleep(20)
        }
        assertTrue(fragment.flow.started)
        assertEquals(listOf("POST /face_photos/init token-1"), requests.filter { it.contains("/face_photos/") })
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
