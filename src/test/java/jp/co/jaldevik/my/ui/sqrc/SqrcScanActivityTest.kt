package jp.co.jaldevik.my.ui.sqrc

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import app.camera.CameraFragment
import app.model.ScreenId
import app.ui2.BaseActivity
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.sqrc.scan.SqrcScanActivity
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class SqrcScanActivityTest {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeScreens() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        repeat(5) { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun theScanScreenStartsTheReaderAndStopsAtItsLicenceCheck() {
        val start = Robolectric.buildActivity(StartupActivity::class.java).also { controllers += it }.setup().get() as BaseActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The identification's "カメラを起動する" opens the scan with this Intent.
        val intent = start.navigation.identificationRequest(ScreenId.LOGIN_TOP, null, true)
        val scan = Robolectric.buildActivity(SqrcScanActivity::class.java, intent).also { controllers += it }.setup().get()
        idle()
        // Camera allowed -> the reader's camera is put in the screen's container -> its licence is
        // checked: no licence can be had (the download fails), so the error dialog is shown.
        val camera = scan.supportFragmentManager.fragments.single()
        assertTrue(camera is CameraFragment && camera.id == R.id.container)
        // The reader's log task, first started 2 s after the resume, has ended, so the worker
        // starts it again at its next interval.
        Thread.sleep(500)
        assertFalse((camera as CameraFragment).taskRunning)
        val dialog = scan.dialog!!
        assertTrue(dialog.isShowing)
        assertEquals(scan.getString(R.string.titleUnexpectedErrorDialog), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(scan.getString(R.string.sqrcLibraryCommonErrorText), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // Its OK closes the scan.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(scan.isFinishing)
    }

    private fun idle() = repeat(100) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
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
