/*
 * Checks DocumentCaptureFlow without its screen. The companion rules (sidesOf, guideOf,
 * idDocTypeOf, isValidMethod) are asserted directly. flow() builds a real flow against a
 * ReplacementServer, using a scheduler that runs every task at once, so start, capture, restart
 * and cancel have finished by the time each call returns. Its View stub records what the flow asks
 * the screen to do: restart offers are counted, fatal dialogs are kept as "type title" strings,
 * and finish codes are listed. Each test then asserts which of three ends it reached: dialog,
 * restart offer or finish. The server is closed after each test.
 */
package asia.liquidinc.ekyc.applicant.document.common

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.chip.Action
import app.chip.AuthResultKt
import app.chip.CaptureAngle.BACK
import app.chip.CaptureAngle.DIAGONAL
import app.chip.CaptureAngle.FRONT
import app.chip.CardGuideType
import app.chip.CryptoHelper
import app.chip.DocumentType2
import app.chip.ErrorCode3
import app.chip.FatalErrorType
import app.chip.FlowScheduler
import app.chip.RequestBuilder
import app.chip.ResultCode2
import app.chip.ApiInfoHolder
import app.chip.ResultStatus
import app.chip.ScreenResult
import app.chip.TextPair
import app.chip.VerificationApiClient
import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow.sidesOf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer

/**
 * The document capture's rules: the sides per document and method, how failed requests end it, and
 * the restart offered after a network failure.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentCaptureFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var server = ReplacementServer().start()
    /**
     * Runs every posted or delayed task at once on the caller's thread, so the flow's delays cost
     * no time. It is passed as both schedulers, so each assertion can follow its call directly.
     */
    private val now = object : FlowScheduler {
        override fun post(task: Action) = task.run()
        override fun postDelayed(task: Action, delayMillis: Long) = task.run()
        override fun start() {}
        override fun stop() {}
    }
    /**
     * The View stub fills these recorders. JUnit builds a new instance per test, so each test
     * starts with them empty and they add up only within one test.
     */
    private val ended = mutableListOf<ResultCode2>()
    private var restartOffers = 0
    private val dialogs = mutableListOf<String>()
    @After
    fun stopServer() {
        server.close()
    }

    /** A flow with a request token of the server (carrying its public key, as the uploads need it). */
    private fun flow(baseUrl: String?): DocumentCaptureFlow {
        // A null baseUrl leaves the holder empty, which is the missing-API-info case. Otherwise
        // the token always comes from the current server, even when baseUrl points at an address
        // where nothing answers.
        val flow = DocumentCaptureFlow(ApiInfoHolder(baseUrl?.let { TextPair(server.ekyc.newToken(), it) }), AuthResultKt.eventLogger(app),
            ScreenResult(), VerificationApiClient(RequestBuilder()), CryptoHelper(), null, null, now, now, "ua", app)
        // The view is set before any start, because with the immediate scheduler start may already
        // show a dialog or finish.
        flow.view = object : DocumentCaptureFlow.View {
            override fun showGuide(guide: CardGuideType) {}
            override fun showCapturedImage(image: Bitmap?) {}
            override fun showRestartDialog() { restartOffers++ }
            // A null title is printed as "null", which gives entries such as "ERROR null".
            override fun showFatalDialog(type: FatalErrorType, title: String?, message: String?) { dialogs += "$type $title" }
            override fun finish(resultCode: ResultCode2) { ended += resultCode }
        }
        return flow
    }

    @Test
    fun sidesFollowTheDocumentAndTheMethod() {
        // Front, diagonal (thickness), back; the My Number card has no back; methods 7 and 8 take the front only.
        assertEquals(listOf(FRONT, DIAGONAL, BACK), sidesOf(DocumentType2.DRIVER_LICENSE, 3))
        // Method 6 still takes all three sides; only methods 7 and 8 cut the list to the front.
        assertEquals(listOf(FRONT, DIAGONAL, BACK), sidesOf(DocumentType2.RESIDENCE_CARD, 6))
        assertEquals(listOf(FRONT, DIAGONAL), sidesOf(DocumentType2.MY_NUMBER_CARD, 4))
        assertEquals(listOf(FRONT), sidesOf(DocumentType2.DRIVER_LICENSE, 7))
        assertEquals(listOf(FRONT), sidesOf(DocumentType2.MY_NUMBER_CARD, 8))
        // The passport's pages are shown with its own guides.
        assertEquals(listOf(CardGuideType.PASSPORT_FIRST, CardGuideType.PASSPORT_SECOND, CardGuideType.PASSPORT_THIRD),
            sidesOf(DocumentType2.PASSPORT, 3).map { DocumentCaptureFlow.guideOf(DocumentType2.PASSPORT, it) })
        // The session's idDocType: the method's code, then the document's.
        assertEquals("21", DocumentCaptureFlow.idDocTypeOf(DocumentType2.DRIVER_LICENSE, 3))
        // idDocTypes differ in length and can start with a zero, so they are compared as strings.
        assertEquals("02", DocumentCaptureFlow.idDocTypeOf(DocumentType2.MY_NUMBER_CARD, 6))
        assertEquals("14004", DocumentCaptureFlow.idDocTypeOf(DocumentType2.PASSPORT, 8))
        // Method 2 is outside this set, which is why the next test ends with SE90003.
        assertEquals(listOf(3, 4, 6, 7, 8), (1..9).filter { DocumentCaptureFlow.isValidMethod(it) })
    }

    @Test
    fun anUnknownMethodOrMissingApiInfoEndsBeforeTheSession() {
        // Nothing answers at port 9, but here no request is made: the method check ends the flow
        // first.
        val unknownMethod = flow("http://127.0.0.1:9")
        unknownMethod.start(DocumentType2.DRIVER_LICENSE, 2, true)
        assertEquals("SE90003", unknownMethod.result.code)

        val noApiInfo = flow(null)
        noApiInfo.start(DocumentType2.DRIVER_LICENSE, 3, true)
        // The valid method 3 passes the method check, so the missing API info gives its own code,
        // SE90001.
        assertEquals("SE90001", noApiInfo.result.code)
        // Both show the error dialog; the screen ends when it is closed.
        assertEquals(listOf("ERROR null", "ERROR null"), dialogs)
        // Neither path calls finish itself; finishing waits for the dialog to close, so nothing is
        // recorded.
        assertEquals(emptyList<ResultCode2>(), ended)
    }

    /** Opens the session, then [beforeTheUpload] happens on the server's side, then the front is sent. */
    private fun sendFront(beforeTheUpload: () -> Unit): DocumentCaptureFlow {
        // Unlike the tests above, this flow points at the live server, so the session really
        // opens.
        val flow = flow(server.baseUrl)
        flow.start(DocumentType2.DRIVER_LICENSE, 3, true)
        // Runs after the session is open and before the upload, so only the challenge or upload
        // sees the change.
        beforeTheUpload()
        // Any bitmap is enough here; with the immediate scheduler the challenge and upload are
        // over before capture returns.
        flow.capture(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        return flow
    }

    @Test
    fun aFailedUploadEndsWithTheErrorOfItsAnswer() {
        // The challenge is refused: 401 is the expired session (the server no longer knows the token),
        // 503 maintenance with the server's notice, each with its dialog.
        assertEquals(ResultStatus.SESSION_TIMEOUT to "SE10022", sendFront { server.ekyc.applicants.clear() }.result.let { it.status to it.code })
        val notice = """{"title":"Down","message":"Upgrade","startDate":"2026-12-14T01:00:00+09:00","endDate":"2026-12-14T03:30:00+09:00"}"""
        // The notice's title "Down" is what reaches the dialog, as the next assertion shows.
        assertEquals(ResultStatus.MAINTENANCE to "SE10002", sendFront { server.ekyc.maintenance = JSONObject(notice) }.result.let { it.status to it.code })
        // The entries follow the order of the two sendFront calls, and each failure shows exactly
        // one dialog.
        assertEquals(listOf("TOKEN_EXPIRED null", "MAINTENANCE Down"), dialogs)
    }

    @Test
    fun aNetworkFailureOffersARestartFromTheFirstSide() {
        // The server can't be reached for the upload: the restart dialog, not the end.
        val flow = sendFront { server.close() }
        assertEquals(1, restartOffers)
        assertEquals(emptyList<ResultCode2>(), ended)
        // Retry (the server is back) opens a new session and starts again from the front; closing is the user's cancel.
        server = ReplacementServer().start()
        flow.apiInfo.result = TextPair(server.ekyc.newToken(), server.baseUrl)
        // Set to a later side to show that restart goes back to index 0.
        flow.sideIndex = 1
        flow.restart()
        // started being true shows that the new session opened on the new server.
        assertEquals(true to 0, flow.started to flow.sideIndex)
        flow.cancel()
        assertEquals(ResultStatus.USER_CANCEL to "SE80001", flow.result.let { it.status to it.code })

        // The same when the session itself can't be opened.
        flow("http://127.0.0.1:9").start(DocumentType2.DRIVER_LICENSE, 3, true)
        assertEquals(2, restartOffers)
        // The single CANCEL comes from the earlier flow.cancel(); the second restart offer
        // finishes nothing.
        assertEquals(listOf(ResultCode2.CANCEL), ended)
        // No path in this test reaches a fatal dialog.
        assertEquals(emptyList<String>(), dialogs)
    }
}
