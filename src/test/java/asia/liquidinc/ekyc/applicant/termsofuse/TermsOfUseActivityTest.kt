package asia.liquidinc.ekyc.applicant.termsofuse

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.chip.ResultHolder2
import app.chip.TermsResult
import app.chip.TextPair
import app.chip.ThemeSettings
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment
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
 * The terms screen fetches the terms with the app's API info, shows them and, once the page has
 * loaded and the applicant agrees, sends the agreement and finishes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class TermsOfUseActivityTest {
    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} $body"
            if (exchange.requestURI.path == "/applicant_agreements/agree") {
                exchange.sendResponseHeaders(204, -1)
            } else {
                val json = """{"termsId":7,"termsRevision":3,"terms":{"en":{"url":"http://127.0.0.1/en.html","name":"Terms"},"ja":{"url":"http://127.0.0.1/ja.html","name":"規約"}}}"""
                val bytes = json.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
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

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun agreeingSendsTheAgreementAndFinishesOk() {
        val settings = ThemeSettings(null, null, null, null, null, null)
        val intent = Intent().putExtra(TermsOfUseActivity.EXTRA_SETTINGS, settings)
        val controller = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().single()
        val presenter = fragment.presenter

        idleUntil { presenter.state.terms != null }
        assertEquals(7, presenter.state.terms.termsId)
        assertEquals("http://127.0.0.1/en.html", presenter.configProvider.label)

        fragment.contentView.webViewListener.onPageLoaded(true)
        fragment.contentView.nextButtonView.layoutView.performClick()
        idleUntil { controller.get().isFinishing }

        assertTrue(requests.any { it.startsWith("PUT /applicant_agreements/agree") && it.contains("\"termsId\":7") })
        val shadow = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(TermsResult.STATUS_AGREED, shadow.resultIntent.getIntExtra(TermsResult.EXTRA_STATUS, 0))
        assertEquals("SE00000", shadow.resultIntent.getStringExtra(TermsResult.EXTRA_CODE))
    }

    @Test
    fun withoutApiInfoTheScreenFailsWithSe90001() {
        ResultHolder2.shared().result = null
        val intent = Intent().putExtra(TermsOfUseActivity.EXTRA_SETTINGS, ThemeSettings(null, null, null, null, null, null))
        val controller = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().single()
        val presenter = fragment.presenter
        idleUntil { presenter.state.error != null }

        fragment.onConfirmed()
        idleUntil { controller.get().isFinishing }
        val shadow = shadowOf(controller.get())
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        assertEquals("SE90001", shadow.resultIntent.getStringExtra(TermsResult.EXTRA_CODE))
    }
}
