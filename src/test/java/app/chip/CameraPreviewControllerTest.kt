/*
 * Drives CameraPreviewController against Robolectric's shadow CameraManager, where each test
 * registers its own cameras. The callbacks passed to the controller record what it reports: error
 * codes, preview starts, and the preview sizes it hands to onProgress. waitFor pumps the main
 * looper while an open completes asynchronously.
 */
package app.chip

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.graphics.ImageFormat
import android.util.Size

/**
 * The capture screens' camera glue opens the camera facing the way the screen asks (2 = back, for
 * documents) and reports NO_DEVICE, with the camera lock given back, when there is none.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewControllerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Takes codes from both onSuccess and onFailure, so its size counts every report.
     */
    private val errors = mutableListOf<CameraErrorCode>()
    private var previewStarts = 0
    /**
     * Each onProgress call adds its two numbers as "WxH", which is how the chosen preview size
     * comes out.
     */
    private val previewSizes = mutableListOf<String>()

    private fun controller(): CameraPreviewController {
        val preview = object : AsyncResultListener {
            override fun waitForResult() { previewStarts++ }
            override fun onProgress(correct: Int, total: Int) { previewSizes += "${correct}x$total" }
        }
        val reporter = object : RequestCallback {
            override fun onSuccess(code: CameraErrorCode) { errors += code }
            override fun onProgress(nativeErrorCode: Int) {}
            override fun onFailure(code: CameraErrorCode, exception: Exception) { errors += code }
        }
        // Each controller gets its own started handler thread.
        val host = MainHandlerHolder("camera").apply { start() }
        return CameraPreviewController(preview, { }, reporter, host, MainThreadScheduler(), BiometricManager(1))
    }

    /**
     * Idles the main looper up to 100 times, sleeping 20 ms between tries, for about two seconds.
     * It returns quietly on timeout and leaves the failure to the assertions after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun opensTheBackCameraOrReportsNoDevice() {
        val camera = controller()
        // No camera is registered yet, so NO_DEVICE is reported.
        camera.openCamera(context, 2)
        assertEquals(listOf(CameraErrorCode.NO_DEVICE), errors)
        // One permit is back after the failed open.
        assertEquals(1, camera.cameraLock.availablePermits())

        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        val manager = context.getSystemService(CameraManager::class.java)!!
        shadowOf(manager).addCamera("1", characteristics)
        // A front camera "1" and a back camera "0" are registered.
        shadowOf(manager).addCamera("0", back)

        assertNull(camera.cameraDevice)
        // Facing 2 passes over the front camera and opens "0". The open completes asynchronously,
        // hence waitFor.
        camera.openCamera(context, 2)
        waitFor { camera.cameraDevice != null }
        assertNotNull(camera.cameraDevice)
        assertEquals("0", camera.cameraDevice.id)
        assertEquals(1, previewStarts)
        // The successful open reported no further code through either callback.
        assertEquals(1, errors.size)
    }

    /**
     * Replaces every registered camera with one back camera. YUV sizes are the capture candidates
     * and PRIVATE sizes the preview ones; a null orientation leaves SENSOR_ORIENTATION unset.
     */
    private fun backCamera(id: String, yuv: List<Size>, preview: List<Size>, orientation: Int? = 90) {
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            yuv.forEach { addOutputSize(ImageFormat.YUV_420_888, it) }
            preview.forEach { addOutputSize(ImageFormat.PRIVATE, it) }
        }.build()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
        if (orientation != null) shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
        val manager = context.getSystemService(CameraManager::class.java)!!
        manager.cameraIdList.forEach { shadowOf(manager).removeCamera(it) }
        shadowOf(manager).addCamera(id, characteristics)
    }

    @Test
    fun captureAndPreviewSizesFollowThe16To9Rules() {
        val camera = controller()
        // 1920x1080 wins when offered, and the preview takes the capture size.
        backCamera("0", listOf(Size(1280, 720), Size(1920, 1080), Size(4000, 3000)), listOf(Size(1280, 720), Size(1920, 1080)))
        camera.configure(context, 2)
        assertEquals(Size(1920, 1080), camera.previewSize)

        // Otherwise the largest 16:9 size below 1080p, for capture and for preview.
        backCamera("1", listOf(Size(640, 360), Size(1280, 720), Size(4000, 3000)), listOf(Size(960, 540), Size(800, 600)))
        // For capture, 1280x720 beats 640x360, and 4000x3000 is neither 16:9 nor below 1080p. For
        // the preview, 960x540 is taken because 800x600 is not 16:9.
        camera.configure(context, 2)
        assertEquals(Size(960, 540), camera.previewSize)
        // One preview size was reported for each successful configure, in order.
        assertEquals(listOf("1920x1080", "960x540"), previewSizes)

        // With only a 4:3 capture size, the result is NO_SUITABLE_CAPTURE_SIZE.
        backCamera("2", listOf(Size(4000, 3000)), listOf(Size(1280, 720)))
        camera.configure(context, 2)
        // The sizes fit but no sensor orientation is set, giving GET_SENSOR_ORIENTATION_FAILURE.
        backCamera("3", listOf(Size(1280, 720)), listOf(Size(1280, 720)), orientation = null)
        camera.configure(context, 2)
        assertEquals(listOf(CameraErrorCode.NO_SUITABLE_CAPTURE_SIZE, CameraErrorCode.GET_SENSOR_ORIENTATION_FAILURE), errors)
    }
}
