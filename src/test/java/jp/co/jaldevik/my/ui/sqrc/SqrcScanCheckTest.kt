package jp.co.jaldevik.my.ui.sqrc

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.camera.DecoderApi
import app.veldatra.scan.logic.ScanResultListener
import license.OverlayController
import app.auth.state.Resource
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.sqrc.scan.logic.RealSqrcScanViewModel
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sqrc.scan.logic.ScanEffect
import sqrc.scan.logic.ScanEvent
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class SqrcScanCheckTest {

    @Test
    fun aReadCodeIsCheckedByTheServerThenTheLoginGoesOnOrAnErrorIsShown() {
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get() as BaseActivity
        loginThroughTheApp(start)
        val scan = ViewModelProvider(start)[RealSqrcScanViewModel::class.java]
        val effects = mutableListOf<ScanEffect>()
        start.lifecycleScope.launch { scan.effects().collect { effects += it } }
        // The screen hands the reader its listener once laid out; the reader's camera is shown.
        val listener = ScanResultListener({ scan.sendEvent(ScanEvent.ReadingQRCode(it)) }, {})
        val overlay = object : OverlayController { override fun onLicenseViewAttached(view: FrameLayout) = Unit }
        scan.sendEvent(ScanEvent.GlobalLayoutChanged(overlay, listener))
        val camera = (nextEffect(effects) as ScanEffect.ApplyCamera).camera
        val container = FrameLayout(start).apply { id = View.generateViewId() }
        start.addContentView(container, ViewGroup.LayoutParams(-1, -1))
        start.supportFragmentManager.beginTransaction().replace(container.id, camera).commitNow()
        // The reader reads the logged-in holder's own card: the check passes and the next login
        // screen is resolved.
        assertTrue(DecoderApi.deliverRead("1234567890123456"))
        val passed = nextEffect(effects)
        assertTrue("$passed", passed is ScanEffect.ScreenResolved && passed.screen is Resource.Success)
    }

    /** The next effect (the check goes over HTTP), waiting at most 5 s. */
    private fun nextEffect(effects: MutableList<ScanEffect>): ScanEffect? {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            effects.removeFirstOrNull()?.let { return it }
            Thread.sleep(25)
        }
        return null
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
