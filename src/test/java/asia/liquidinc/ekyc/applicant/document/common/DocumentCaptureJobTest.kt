/*
 * Drives the real DocumentVerificationActivity end to end against a ReplacementServer. Only the
 * presenter's card detector and frame processor are replaced, so the real session, challenge and
 * encrypted upload code all run. startServer puts a fresh token in the shared ApiInfoHolder before
 * each activity is built, and stopServer clears it again. received() reads back what the server
 * stored under that token. waitFor runs main-looper tasks while background work finishes, so the
 * assertions can follow each step in order.
 */
package asia.liquidinc.ekyc.applicant.document.common

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.CameraFrame
import app.chip.Detector
import app.chip.DocumentType
import app.chip.FrameState
import app.chip.ApiInfoHolder
import app.chip.ResultStatus
import app.chip.RotatedImage
import app.chip.TextPair
import app.chip.DocumentVerificationFragment2
import app.chip.DocumentVerificationFragment3
import imaging.FrameProcessor
import jp.co.jaldevik.my.R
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
 * The document screen, started as the app starts it (API info first; driver's license, method
 * extra 2), opens the photo session, captures front, diagonal and back when the card detector
 * finds the card, sends each photo through the challenge and the encrypted upload, and ends with
 * RESULT_OK and the SUCCESS result. The passport is taken with the shutter instead.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentCaptureJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ReplacementServer
    private lateinit var token: String

    /** The eKYC server: the session, the challenge (answered under the client's one-time key), the photos. */
    @Before
    fun startServer() {
        server = ReplacementServer().start()
        token = server.ekyc.newToken()
        // Must be set before the activity is built, because the screen reads the shared holder
        // when it starts.
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.close()
        // The holder is shared process-wide, so it is cleared for later tests.
        ApiInfoHolder.shared().result = null
    }

    /** The photo session (idDocType) and the photos the server decrypted and checked, by photoType. */
    private fun received(): List<String> = server.ekyc.applicants.getValue(token).let { applicant ->
        listOfNotNull(applicant.idDocType?.let { "init $it" }) +
            applicant.docPhotos.map { (photoType, jpeg) -> "image $photoType ${jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte()}" }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 300 rounds of about 20 ms, roughly 6 s, without failing; an unmet
        // condition shows up as the next assertion failing.
        repeat(300) {
            // Runs the main-looper tasks that background work posted; the sleep then gives
            // background threads time to go on.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun capturesAndSendsEachSideThenEndsWithResultOk() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(app, DocumentVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1)
            .putExtra("liquid_verification_method", 2)
        // setup() takes the activity through create, start and resume, so the screen begins
        // opening its session at once.
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DocumentVerificationFragment2>().single()
        // The session must be open before its idDocType can be asserted.
        waitFor { fragment.presenter.started }
        assertEquals(listOf("init 21"), received())

        // The detector's answer: the card's front and back are in the frame.
        fragment.presenter.detector = Detector {
            listOf(DocumentType.DRIVER_LICENSE_FRONT, DocumentType.DRIVER_LICENSE_BACK).map { side -> FrameState().apply { frame = side; scale = 0.9f } }
        }
        fragment.presenter.frameProcessor = object : FrameProcessor {
            // Gives a blank 16×10 image for any frame, so no real camera data is needed.
            override fun toRotatedImage(frame: CameraFrame) = RotatedImage(Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888), 0)
            override fun prepare(image: RotatedImage) {}
        }
        // The first title is read before any capture.
        val titles = mutableListOf(fragment.headerView.titleTextView.text.toString())
        repeat(3) { sent ->
            fragment.presenter.onFrame(CameraFrame())
            // Each frame should advance the side index past sent (0, 1, then 2) once its photo is
            // uploaded; the title is read after each advance.
            waitFor { fragment.presenter.sideIndex > sent }
            titles += fragment.headerView.titleTextView.text.toString()
        }

        // The photoTypes arrive as 1, 3, 2, following the capture order of front, diagonal and
        // back.
        assertEquals(listOf("init 21", "image 1 true", "image 3 true", "image 2 true"), received())
        assertEquals(listOf(R.string.driver_license_front_title, R.string.driver_license_diagonal_title, R.string.driver_license_back_title)
            .map { app.getString(it) }, titles.take(3))
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(ResultStatus.SUCCESS, DocumentVerificationScreen.result().status)
        assertEquals("SE00000", shadowOf(controller.get()).resultIntent.getStringExtra("liquid_result_code"))
    }

    @Test
    fun thePassportIsTakenWithTheShutter() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Method extra 6 takes the first page only.
        val intent = Intent(app, DocumentVerificationActivity::class.java)
            .putExtra("liquid_document_type", 5)
            .putExtra("liquid_verification_method", 6)
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent).setup()
        // The passport is shown by a different fragment class than the card documents.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DocumentVerificationFragment3>().single()
        waitFor { fragment.presenter.started }
        fragment.presenter.frameProcessor = object : FrameProcessor {
            override fun toRotatedImage(frame: CameraFrame) = RotatedImage(Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888), 0)
            override fun prepare(image: RotatedImage) {}
        }
        // A frame alone sends nothing for the passport; only the session exists, as the next
        // assertion shows.
        fragment.presenter.onFrame(CameraFrame())
        assertEquals(listOf("init 13004"), received())

        // The shutter click captures the frame the presenter has, and its upload then finishes the
        // screen.
        fragment.requireView().findViewById<android.view.View>(R.id.liquid_take_picture_button_view)!!.performClick()
        waitFor { controller.get().isFinishing }

        assertEquals(listOf("init 13004", "image 1 true"), received())
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }
}
