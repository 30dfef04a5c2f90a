/*
 * Checks how the face screen behaves before any camera frame arrives, with each test building the
 * activity against a fresh replacement server. Failures are steered through the shared API info
 * holder, the shadowed camera permission, a shadow camera list or a maintenance notice on the
 * server. Each path is waited on with the looper-polling helper, then ended through the dialog it
 * raised and checked with assertEnded against the static screen result. The last tests call the
 * crash handler and the error-to-code and error-to-dialog mappings directly, without going through
 * a screen's outcome.
 */
package asia.liquidinc.ekyc.applicant.face

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.CameraPermissionDialogFragment
import app.chip.ConfirmDialog
import app.chip.FaceCrashHandler
import app.chip.FaceErrorCode
import app.chip.FaceFatalDialogFragment
import app.chip.FaceFatalErrorType
import app.chip.RestartDialogFragment
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.chip.VerifyState
import app.chip.ResultStatus as Status
import app.chip.FaceVerificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import stubs.server.ReplacementServer

/**
 * The rules the face screen rests on before the camera answers: the session needs the API info and
 * the server's session start (maintenance ends the screen, a failed start can be retried), the
 * camera permission's refusals, the front camera, and the result code of each way it ends.
 */
@RunWith(RobolectricTestRunner::class)
class FaceVerificationFlowTest {
    /**
     * A getter, so every use reads the current application context instead of keeping one from
     * before Robolectric set it up.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val server = ReplacementServer().start()
    /**
     * Built from a token that this test's server issued, so the session start succeeds unless a
     * test swaps the holder's value.
     */
    private val apiInfo = TextPair(server.ekyc.newToken(), server.baseUrl)

    @Before
    fun setUp() {
        ApiInfoHolder.shared().result = apiInfo
        FaceVerificationScreen.result().clear()
    }

    @After
    fun tearDown() {
        server.close()
        ApiInfoHolder.shared().result = null
    }

    /**
     * Idles the main looper and sleeps 20 ms per round, for at most 200 rounds (about 4 s). It
     * returns quietly on timeout, so each caller asserts the condition itself afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume, which adds the face fragment
     * and starts the permission check.
     */
    private fun launch(): ActivityController<FaceVerificationActivity> =
        Robolectric.buildActivity(FaceVerificationActivity::class.java, Intent()).setup()

    /**
     * single() fails the test if the activity holds no face fragment or more than one.
     */
    private fun ActivityController<FaceVerificationActivity>.fragment() =
        get().supportFragmentManager.fragments.filterIsInstance<FaceVerificationFragment>().single()

    private fun ActivityController<FaceVerificationActivity>.fatalDialog(): FaceFatalDialogFragment {
        // Waits for the dialog by its tag, since it is shown only after the failing call returns.
        // If it never shows, the cast on the next line throws.
        idleUntil { get().supportFragmentManager.findFragmentByTag("face.ui.FaceFatalDialogFragment") != null }
        return get().supportFragmentManager.findFragmentByTag("face.ui.FaceFatalDialogFragment") as FaceFatalDialogFragment
    }

    private fun assertEnded(controller: ActivityController<FaceVerificationActivity>, status: Status, code: String) {
        // Idles once more so that the finish and result work posted by the dialog or fragment
        // callbacks runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
        assertEquals(status, FaceVerificationScreen.result().status)
        assertEquals(code, FaceVerificationScreen.result().code)
    }

    @Test
    fun withoutApiInfoTheSessionFailsAndEndsWithSe90001() {
        ApiInfoHolder.shared().result = null
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = launch()
        // With no API info the flow cannot open a session, so it is not started, and the fatal
        // dialog is raised instead.
        assertFalse(controller.fragment().flow.started)

        val dialog = controller.fatalDialog()
        assertEquals(FaceFatalErrorType.ERROR, dialog.errorType)
        dialog.onConfirm()
        assertEnded(controller, Status.ERROR, "SE90001")
    }

    @Test
    fun refusingTheCameraPermissionEndsWithSe10011() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // A denied permission with the rationale flag true means the user can still be asked, so
        // the rationale dialog is expected.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val controller = launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(CameraPermissionDialogFragment().dialogTag))
        assertFalse(controller.fragment().flow.started)

        // -1 is PackageManager.PERMISSION_DENIED. The answer is fed straight to the fragment
        // because Robolectric shows no system permission prompt.
        controller.fragment().onRequestPermissionsResult(200, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertEnded(controller, Status.PERMISSION_NOT_ALLOWED, "SE10011")
    }

    @Test
    fun neverAskAgainOffersTheSettingsAndStartsOnceAllowedThere() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // With the rationale flag false after a denial, the fragment takes the refusal as final
        // and offers the app settings through a confirm dialog instead of ending the screen.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        val controller = launch()
        val fragment = controller.fragment()
        fragment.onRequestPermissionsResult(200, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(ConfirmDialog().dialogTag))
        assertFalse(controller.get().isFinishing)

        // Allowed in the app settings: back on the screen the session starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Pausing and resuming stands in for returning from the settings app: on resume the
        // fragment checks the permission again and, now that it is granted, starts the session.
        controller.pause().resume()
        idleUntil { fragment.flow.started }
        assertTrue(fragment.flow.started)

        // Given up in the settings dialog instead.
        fragment.onAlreadyRefused()
        assertEnded(controller, Status.PERMISSION_NOT_ALLOWED, "SE10012")
    }

    @Test
    fun aDeviceWithoutAFrontCameraIsUnsupported() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Only one camera is registered, with id "0" and facing back, so the front-camera lookup
        // finds nothing.
        val backCamera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(backCamera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", backCamera)
        val controller = launch()
        val fragment = controller.fragment()

        // The preview's surface is there: the screen looks for the front camera.
        fragment.PreviewListener().onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)

        val dialog = controller.fatalDialog()
        assertEquals(FaceFatalErrorType.UNSUPPORTED_DEVICE_ERROR, dialog.errorType)
        dialog.onConfirm()
        assertEnded(controller, Status.UNSUPPORTED_DEVICE, "SE99999")
    }

    @Test
    fun theServersMaintenanceNoticeEndsTheScreenWithSe10002() {
        // Any maintenance notice on the server makes the session start fail, and its title and
        // message are carried into the dialog.
        server.ekyc.maintenance = JSONObject("""{"title":"Down","message":"Upgrade","startDate":"2026-12-14T01:00:00+09:00","endDate":"2026-12-14T03:30:00+09:00"}""")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = launch()

        val dialog = controller.fatalDialog()
        assertEquals(FaceFatalErrorType.MAINTENANCE, dialog.errorType)
        assertEquals("Down", dialog.titleText)
        // Only the start of the message is checked, leaving the dialog free to add more text after
        // the server's message.
        assertTrue(dialog.messageText.startsWith("Upgrade"))
        dialog.onConfirm()
        assertEnded(controller, Status.MAINTENANCE, "SE10002")
    }

    @Test
    fun aFailedSessionStartCanBeRetriedOrEndsTheScreen() {
        // A server that no longer answers: its address is free again.
        val unreachable = TextPair(apiInfo.first, ReplacementServer().start().use { it.baseUrl })
        ApiInfoHolder.shared().result = unreachable
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = launch()
        val fragment = controller.fragment()
        val restartTag = RestartDialogFragment().dialogTag
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag(restartTag) != null }
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(restartTag))

        // Retry: the server answers now.
        ApiInfoHolder.shared().result = apiInfo
        (controller.get().supportFragmentManager.findFragmentByTag(restartTag) as RestartDialogFragment).onOkClick()
        idleUntil { fragment.flow.started }
        assertTrue(fragment.flow.started)

        // Failing again and closing the dialog: the user leaves the screen.
        ApiInfoHolder.shared().result = unreachable
        // start() is called directly, with the unreachable API info set again, to make the flow
        // fail a second time without another dialog round.
        fragment.flow.start()
        idleUntil { fragment.flow.error != null }
        // Closing the retry dialog instead of confirming it counts as the user leaving, so the
        // result is a user cancel rather than an error.
        fragment.onClose()
        assertEnded(controller, Status.USER_CANCEL, "SE80001")
    }

    @Test
    fun anUncaughtExceptionMarksTheSessionAndPutsBackTheHandler() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Kept so the test can show that the face handler puts this one back once it has handled a
        // crash.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val controller = launch()
        val fragment = controller.fragment()
        idleUntil { fragment.flow.started }

        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is FaceCrashHandler)
        // Called directly rather than by throwing, so the test thread itself does not die.
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        assertEquals(FaceErrorCode.UNEXPECTED, (fragment.presenter.components.controller.state as VerifyState).session.source)
        assertEquals(before, Thread.getDefaultUncaughtExceptionHandler())
    }

    @Test
    fun serverAndSessionErrorsKeepTheirCodesAndDialogs() {
        // A fresh result object, separate from the screen's shared one, so the mapping can be
        // checked without launching anything.
        val result = FaceVerificationResult()
        val cases = listOf(
            Triple(FaceErrorCode.SERVICE_UNAVAILABLE, "SE10001", FaceFatalErrorType.MAINTENANCE),
            Triple(FaceErrorCode.MAINTENANCE_INVALID_BODY, "SE10002", FaceFatalErrorType.MAINTENANCE),
            Triple(FaceErrorCode.SCREEN_TIMEOUT, "SE10021", FaceFatalErrorType.SCREEN_TIMEOUT),
            Triple(FaceErrorCode.TOKEN_EXPIRED, "SE10022", FaceFatalErrorType.TOKEN_EXPIRED),
            Triple(FaceErrorCode.SERVER_INVALID_REQUEST, "SE94002", FaceFatalErrorType.ERROR),
            Triple(FaceErrorCode.UNEXPECTED, "SE90000", FaceFatalErrorType.ERROR),
        )
        for ((error, code, dialog) in cases) {
            // Each call overwrites the code left by the previous case; for example SCREEN_TIMEOUT
            // yields SE10021 no matter what came before.
            result.failed(error)
            // The error's name is the assert message, so a failure names the case that broke.
            assertEquals(error.name, code, result.code)
            assertEquals(error.name, dialog, FaceVerificationFlow.fatalErrorOf(error))
        }
        result.failed(FaceErrorCode.TOKEN_EXPIRED)
        // TOKEN_EXPIRED also sets a status of its own, SESSION_TIMEOUT, and not only its code.
        assertEquals(Status.SESSION_TIMEOUT, result.status)
    }
}
