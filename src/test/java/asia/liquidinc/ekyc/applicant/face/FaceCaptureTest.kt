/*
 * Runs the whole FaceVerificationActivity under Robolectric against a ReplacementServer. The face
 * detector is replaced by FaceModelAnswers, so each test controls whether a face is present, the
 * head's yaw and mouth movement through flags it sets. frames() feeds the same blank frame to the
 * flow and moves Robolectric's paused main looper, and with it SystemClock, on by 100 ms per
 * frame. It also fires the flash view's draw listener by hand, so the timed steps (the toast, the
 * 30 s muscle limit) run on that advanced clock. Tests follow progress in the controller's
 * VerifyState and in the images the flow's actions collect. Each test ends through the restart
 * dialog, the fatal dialog or RESULT_OK.
 */
package asia.liquidinc.ekyc.applicant.face

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.chip.CameraFrame
import app.chip.FaceErrorCode
import app.chip.FaceFatalDialogFragment
import app.chip.FaceFlowStep
import app.chip.FaceRestartReason
import app.chip.FaceTracker
import app.chip.FlowState
import app.chip.MatchJudgement
import app.chip.MatchLevel
import app.chip.PoseChecks
import app.chip.RestartDialogFragment
import app.chip.ApiInfoHolder
import app.chip.ResultStatus
import app.chip.TextPair
import app.chip.TfFaceDetector
import app.chip.VerificationStep2
import app.chip.VerifyState
import app.chip.FaceVerificationFragment
import jp.co.jaldevik.my.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * The face capture from the camera's frames to the verified result: front image, facial muscle
 * movement, the three flash colours, the uploads and the server's verification; then the rules of
 * the steps: the head pose range, a face out of the frame, the muscle step's and the screen's time
 * limits. The face model's answers (what a device's detector gives) come from [FaceModelAnswers].
 */
@RunWith(RobolectricTestRunner::class)
class FaceCaptureTest {
    /**
     * Started when the test instance is built; its token is in the shared holder before each
     * screen opens.
     */
    private val server = ReplacementServer().start()
    private val token = server.ekyc.newToken()

    /**
     * A face found where the preview shows it well inside the face frame (the tracker's preview
     * and frame rects), none while not [present]; the head is turned by [turned] degrees and the
     * mouth moves while [moving].
     */
    class FaceModelAnswers(private val tracker: FaceTracker) : TfFaceDetector() {
        // Volatile because the test thread sets these flags while the flow may read them on
        // another thread.
        @Volatile var moving = false
        @Volatile var present = true
        @Volatile var turned = 0.0

        override fun detectFace(bitmap: Bitmap, str: String): Rect? {
            if (!present) return null
            // The preview shows the image mirrored and scaled, its width trimmed to the preview's
            // aspect ratio: undo that for a face on the middle 60% of the face frame.
            val preview = tracker.frameRect.value as Rect
            val frame = tracker.borderRect.value as Rect
            val ratio = preview.width().toFloat() / preview.height()
            // Trimmed when the aspect ratios differ by 0.05 or more. For example, a 0.5625 preview
            // against a 0.75 image differs by 0.1875, so the face width is divided by the
            // preview's ratio.
            val trimmed = abs(ratio - bitmap.width.toFloat() / bitmap.height) >= 0.05f
            // 60% of the frame's width in preview pixels, centred on the frame.
            val width = frame.width() * 0.6f / (if (trimmed) ratio else 1f)
            val sx = preview.width().toFloat() / bitmap.width
            val sy = preview.height().toFloat() / bitmap.height
            // Converted from preview pixels to image pixels by the horizontal scale.
            val left = (frame.exactCenterX() - width / 2) / sx
            val right = (frame.exactCenterX() + width / 2) / sx
            // Subtracting from the image width mirrors the box, so left and right swap. Top and
            // bottom each stay 20% of the frame's height inside the frame.
            return Rect((bitmap.width - right).toInt(), ((frame.top + frame.height() * 0.2f) / sy).toInt(),
                (bitmap.width - left).toInt(), ((frame.bottom - frame.height() * 0.2f) / sy).toInt())
        }

        override fun detectLandmarks(bitmap: Bitmap): PoseChecks.PoseChecker {
            val values = FloatArray(62)
            if (moving) values[55] = 2f
            // The angle enters the first array only through its cosine and sine; at 0 degrees that
            // array is the identity matrix.
            val yaw = Math.toRadians(turned)
            // The second array is all zeros unless moving sets one entry. The 68 points lie on the
            // diagonal, at (0,0) through (67,67).
            return PoseChecks.PoseChecker(floatArrayOf(1f, 0f, 0f, 0f, cos(yaw).toFloat(), sin(yaw).toFloat(), 0f, 0f, 1f), values,
                Array(68) { floatArrayOf(it.toFloat(), it.toFloat()) })
        }
    }

    @Before
    fun startServer() {
        // Set before the screen opens, because the screen reads the shared holder when it starts.
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.close()
        ApiInfoHolder.shared().result = null
    }

    private lateinit var activity: FaceVerificationActivity
    private lateinit var fragment: FaceVerificationFragment
    private lateinit var model: FaceModelAnswers
    /**
     * A getter, so it always reads the fragment of the latest open().
     */
    private val flow get() = fragment.flow
    /**
     * The buffer holds 1.5 bytes per pixel, 460,800 bytes, the size of a 4:2:0 YUV frame. Its
     * bytes stay zero; the model ignores the image and looks only at its size.
     */
    private val frame = CameraFrame().apply { width = 480; height = 640; data = ByteArray(480 * 640 * 3 / 2) }

    private fun state() = flow.components.controller.state as VerifyState

    /** Opens the screen with the camera permission; the camera's frames come from [frames]. */
    private fun open() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Clears the shared result so a previous test's outcome cannot pass these assertions.
        FaceVerificationScreen.result().clear()
        activity = Robolectric.buildActivity(FaceVerificationActivity::class.java, Intent()).setup().get()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<FaceVerificationFragment>().single()
        // The model is built on the new flow's tracker and installed before any frame arrives.
        model = FaceModelAnswers(flow.components.faceTracker)
        flow.components.faceTracker.detector = model
    }

    /** One camera frame each 100 ms until [until]. */
    private fun frames(until: () -> Boolean) {
        // At most 500 frames, 50 s on the advanced clock. It returns silently, so an unmet
        // condition shows up in the next assertion.
        repeat(500) {
            if (until()) return
            flow.onFrame(frame)
            // Advancing the looper moves SystemClock too, so each frame is 100 ms later for the
            // flow's timers.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // Robolectric draws no frames: the draw pass that tells the flash step its colour shows
            fragment.flashView.drawListener?.onDraw()
            // Gives background work, such as uploads, real time to go on.
            Thread.sleep(10)
        }
    }

    private fun restartDialog() =
        activity.supportFragmentManager.findFragmentByTag(RestartDialogFragment().dialogTag) as RestartDialogFragment?

    @Test
    fun framesGoThroughFrontMuscleAndFlashToTheVerifiedResult() {
        open()
        frames { state().initStep == VerificationStep2.FACE_MUSCLE }
        assertNotNull(flow.components.actions.images.frontImage)
        frames { state().faceStep == FlowState.FACE_FRAME_ON }
        // Mouth movement is switched on only once the face frame is on in the muscle step.
        model.moving = true
        frames { state().initStep == VerificationStep2.FACE_FLASH }
        assertNotNull(flow.components.actions.images.muscleImage)
        model.moving = false
        // Runs until the flash colours, uploads and verification finish the screen.
        frames { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = FaceVerificationScreen.result()
        assertEquals(ResultStatus.SUCCESS, result.status)
        assertEquals("SE00000", result.code)
        // Four of the result's image slots hold an image.
        assertEquals(4, result.images.count { it != null })
        // the server's stand-in scores: face score 350: MIDDLE; match score 400: SAME (both processes completed)
        assertEquals(MatchLevel.MIDDLE, result.scores.level.level)
        assertEquals(MatchJudgement.SAME, result.scores.judgement.level)
        // The server received all five photos: front, muscle and the three flash colours.
        assertEquals(setOf("front", "muscle", "cyan", "black", "random"), server.ekyc.applicants[token]!!.facePhotos!!.keys)
    }

    @Test
    fun aHeadTurnedOutOfRangeIsNotTakenAndGetsTheLookingAwayNotice() {
        open()
        model.turned = 20.0
        frames { state().cardStep == FaceFlowStep.FACE_FRAME_OFF }
        // frames { false } runs all 500 frames, 50 s, to show the state stays put while the head
        // is turned.
        frames { false }

        // yaw -20 is outside the front check's range (-9..15): no front image, the frame stays off
        assertEquals(FaceFlowStep.FACE_FRAME_OFF, state().cardStep)
        assertNull(flow.components.actions.images.frontImage)
        assertEquals(activity.getString(R.string.face_looking_away_notice_message), fragment.noticeText.text.toString())

        // Facing forward again, the front step goes on and takes its image.
        model.turned = 0.0
        frames { state().initStep == VerificationStep2.FACE_MUSCLE }
        assertNotNull(flow.components.actions.images.frontImage)
    }

    @Test
    fun theMuscleStepFailsOnAFrameOutAndAfter30sAndTheScreenAfter10Minutes() {
        open()
        // Wait until the muscle step's frame is off, so the face loss lands in that step.
        frames { state().faceStep == FlowState.FACE_FRAME_OFF }
        // three frames in a row without a face
        model.present = false
        // The missing face must last over several frames before the flow gives up and the restart
        // dialog shows.
        frames { restartDialog() != null }
        assertEquals(FaceErrorCode.FACE_FRAME_OUT, state().session.source)
        assertEquals(FaceRestartReason.FACE_FRAME_OUT, restartDialog()!!.restartReason)

        model.present = true
        // The face is back before OK, so the restarted flow finds it at once.
        restartDialog()!!.onOkClick()
        frames { state().faceStep == FlowState.FACE_FRAME_ON }
        // no mouth movement: 30 s, counted again once the muscle step's toast has gone
        val toastGone = SystemClock.elapsedRealtime()
        frames { restartDialog() != null }
        // 29 s rather than 30 s, since frames come only every 100 ms and the count starts when the
        // toast goes.
        assertTrue(SystemClock.elapsedRealtime() - toastGone >= 29_000)
        assertEquals(FaceErrorCode.FACE_MUSCLE_TIMEOUT, state().session.source)
        assertEquals(FaceRestartReason.FACE_MUSCLE_TIMEOUT, restartDialog()!!.restartReason)

        // The second restart goes back to the front step, where the screen's own time limit is
        // then tested.
        restartDialog()!!.onOkClick()
        frames { state().initStep == VerificationStep2.FACE_FRONT }
        // Jumps the clock 10 minutes at once, past the screen's time limit.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES)
        frames { activity.supportFragmentManager.findFragmentByTag("face.ui.FaceFatalDialogFragment") != null }
        assertEquals(FaceErrorCode.SCREEN_TIMEOUT, state().session.source)
        (activity.supportFragmentManager.findFragmentByTag("face.ui.FaceFatalDialogFragment") as FaceFatalDialogFragment)
            .onConfirm()
        // Runs the tasks posted by onConfirm so the activity finishes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(ResultStatus.SCREEN_TIMEOUT, FaceVerificationScreen.result().status)
        assertEquals("SE10021", FaceVerificationScreen.result().code)
    }
}
