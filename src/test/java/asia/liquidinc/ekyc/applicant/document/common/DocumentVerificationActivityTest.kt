/*
 * Starts the document capture activity the way the app does, with API info in the shared
 * ApiInfoHolder and the document type and method as extras, and drives it under Robolectric. The
 * tests check camera opening and back, the restart and fatal error dialogs, recreation, permission
 * grants at the prompt, and refusal. ApiInfoHolder is shared by the whole process, so it is set
 * before and cleared after each test. Asynchronous steps are awaited by idling the main looper in
 * waitFor. The pending camera starts are counted by walking the main looper's message queue.
 */
package asia.liquidinc.ekyc.applicant.document.common

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.CameraPermissionDialogFragment
import app.chip.DocumentRestartDialogFragment
import app.chip.FatalErrorDialogFragment
import app.chip.PreviewSurfaceListener2
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.chip.DocumentVerificationFragment2
import app.chip.DocumentVerificationFragment3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.util.ReflectionHelpers

/**
 * The document capture screen, started as the app starts it (API info set first, document type
 * and verification method as extras), opens the back camera on its preview; back cancels it. A
 * refused camera permission cancels too; an unreachable server offers the restart dialog, missing API
 * info ends the screen through the error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentVerificationActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setApiInfo() {
        // Port 9 on the loopback address is used as a server that answers no session request,
        // which the restart dialog test relies on.
        ApiInfoHolder.shared().result = TextPair("token-1", "http://127.0.0.1:9")
    }

    @After
    fun clearApiInfo() {
        // Without this reset, the shared holder would carry the token into later tests.
        ApiInfoHolder.shared().result = null
    }

    /**
     * Type 1 with method 2 opens the driver license front capture, as the first test asserts.
     */
    private fun intent() = Intent(app, DocumentVerificationActivity::class.java)
        .putExtra("liquid_document_type", 1)
        .putExtra("liquid_verification_method", 2)

    /**
     * Idles the main looper up to 100 times with 20 ms sleeps, about two seconds. It returns
     * quietly on timeout, so the following assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun opensTheBackCameraOnThePreviewAndBackCancels() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Registers camera "0" as facing back, so the screen has a back camera to pick.
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)

        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent()).setup()
        // single() also asserts that exactly one capture fragment was added.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DocumentVerificationFragment2>().single()
        assertEquals("DRIVER_LICENSE", fragment.presenter.documentType.name)
        assertEquals(app.getString(jp.co.jaldevik.my.R.string.driver_license_front_title), fragment.headerView.titleTextView.text.toString())

        // The preview surface comes up and the camera reports the preview size it chose.
        PreviewSurfaceListener2(fragment).onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1920)
        fragment.onProgress(fragment.previewView.previewWidth, fragment.previewView.previewHeight)
        waitFor { fragment.cameraController.cameraDevice != null }
        assertEquals("0", fragment.cameraController.cameraDevice.id)

        // Back goes through the dispatcher, as a system back press would.
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitFor { controller.get().isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
    }

    @Test
    fun anUnreachableServerOffersTheRestartDialogWhoseRetryAndCancelButtonsWork() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // No camera is registered here; the session request to the silent address is what fails.
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent()).setup()
        val tag = "document.common.ui.DocumentRestartDialogFragment"
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag(tag) as DocumentRestartDialogFragment?
        waitFor { dialog()?.dialog != null }
        // "Retry" opens the session again, which fails again: the dialog comes back.
        dialog()!!.dialog!!.findViewById<android.view.View>(jp.co.jaldevik.my.R.id.liquid_two_button_dialog_ok_button)!!.performClick()
        // Retry first dismisses the dialog; the second wait sees it shown again after the renewed
        // attempt fails.
        waitFor { dialog() == null }
        waitFor { dialog()?.dialog != null }
        assertTrue(!controller.get().isFinishing)

        dialog()!!.dialog!!.findViewById<android.view.View>(jp.co.jaldevik.my.R.id.liquid_two_button_dialog_cancel_button)!!.performClick()
        waitFor { controller.get().isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
        // The cancel records SE80001 in the screen's result alongside the cancelled activity
        // result.
        assertEquals("SE80001", DocumentVerificationScreen.result().code)
    }

    @Test
    fun withoutApiInfoTheErrorDialogEndsTheScreen() {
        // Undoes the API info set in setApiInfo for this test only.
        ApiInfoHolder.shared().result = null
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent()).setup()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("document.common.ui.FatalErrorDialogFragment") != null }
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("document.common.ui.FatalErrorDialogFragment") as FatalErrorDialogFragment
        // The screen stays open until the dialog's button is pressed.
        assertTrue(!controller.get().isFinishing)

        dialog.dialog!!.findViewById<android.view.View>(jp.co.jaldevik.my.R.id.liquid_one_button_error_dialog_ok_button)!!.performClick()
        waitFor { controller.get().isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
        // The fatal error code goes back to the caller as the liquid_result_code extra.
        assertEquals("SE90001", shadowOf(controller.get()).resultIntent.getStringExtra("liquid_result_code"))
    }

    @Test
    fun aRecreatedScreenHoldsOneCaptureFragment() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent()).setup()
        controller.recreate()
        // A fragment restored by the recreation plus a newly added one would make two.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<DocumentVerificationFragment2>().size)
    }

    @Test
    fun grantingTheCameraAtThePromptStartsTheAvailablePreviewOnce() {
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent()).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DocumentVerificationFragment2>().single()
        // The surface texture is set first, so the surface is already available when the grant
        // arrives.
        fragment.previewView.setSurfaceTexture(SurfaceTexture(false))
        // The system prompt pauses the screen; the grant arrives before it resumes.
        controller.pause()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Request code 200 with a granted result stands in for the system's answer while the
        // screen is paused.
        fragment.onRequestPermissionsResult(200, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.resume()
        // Both the grant and the resume could start the preview; only one start may be queued.
        assertEquals(1, pendingPreviewStarts())
    }

    @Test
    fun grantingTheCameraAtThePromptStartsTheAvailablePassportPreviewOnce() {
        // Method extra 6 takes the passport with the shutter.
        val passport = intent().putExtra("liquid_document_type", 5).putExtra("liquid_verification_method", 6)
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, passport).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DocumentVerificationFragment3>().single()
        fragment.previewView.setSurfaceTexture(SurfaceTexture(false))
        // The system prompt pauses the screen; the grant arrives before it resumes.
        controller.pause()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        fragment.onRequestPermissionsResult(200, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.resume()
        assertEquals(1, pendingPreviewStarts())
    }

    /** The camera configurations posted by startPreview that have not run yet. */
    private fun pendingPreviewStarts(): Int {
        // The looper's queue is a linked list whose head is the private field mMessages; each
        // message links on through next.
        var message: android.os.Message? = ReflectionHelpers.getField(Looper.getMainLooper().queue, "mMessages")
        var count = 0
        while (message != null) {
            // Counts messages whose callback class was declared inside a method named
            // startPreview; other callbacks have another or no enclosing method.
            if (message.callback?.javaClass?.enclosingMethod?.name == "startPreview") count++
            message = ReflectionHelpers.getField(message, "next")
        }
        return count
    }

    @Test
    fun refusingTheCameraCancels() {
        // No camera permission is granted here, so the screen shows its permission dialog.
        val controller = Robolectric.buildActivity(DocumentVerificationActivity::class.java, intent()).setup()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("common.ui.camera.CameraPermissionDialogFragment") != null }
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<CameraPermissionDialogFragment>().single()
        // The dialog's cancel button refuses the camera.
        dialog.onCancelClick()
        waitFor { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
    }
}
