/*
 * Runs the eKYC identity check against a replacement server: login, the procedure screen, document
 * selection, the SDK's terms, document capture and face verification. Activities are built by hand
 * with Robolectric from the intents the previous screen started. waitForStarted pulls those
 * intents off the application's queue while idling the main looper. Compose nodes are found
 * through the window's RootForTest semantics and tapped by text or tag; text taps first reset the
 * throttle and advance the clock. Results are delivered with receiveResult so each step's outcome
 * can be chosen. The class-wide server also records the applicant's agreement and document type.
 */
package jp.co.jaldevik.my.ui.ekyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chip.ApiInfoHolder
import app.chip.TermsResult
import app.navigation.ClickThrottle.ClickThrottleDefaults
import app.ui2.BaseActivity
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationActivity
import asia.liquidinc.ekyc.applicant.face.FaceVerificationActivity
import asia.liquidinc.ekyc.applicant.face.FaceVerificationScreen
import asia.liquidinc.ekyc.applicant.termsofuse.TermsOfUseActivity
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment
import java.time.Duration
import jp.co.jaldevik.my.ui.ekyc.bririlio.BririLioActivity
import jp.co.jaldevik.my.ui.ekyc.select.EkycDocumentSelectionActivity
import jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class EkycDocumentSelectionTest {

    @Test
    fun aUserWhoseNextStepIsTheIdentityCheckAgreesToTheSdkTermsAndOpensThePhotoSession() {
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        // The start screen goes on to its next screen (terms) by itself; that one is not looked at.
        waitForStarted()
        // Logging in through the screen's own fields lets the server's answer choose this user's
        // next step.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        input(login, "input_id", "shiro.ito")
        input(login, "input_pw", "Kiri2024")
        tapTag(login, "login_button")
        // This user's next login step is the identity check: its procedure, then the document selection.
        val procedure = waitForStarted()!!
        assertEquals(BririLioActivity::class.java.name, procedure.component?.className)
        // The procedure screen is built from the started intent itself so it receives the same
        // extras. It is idled before its consent text is tapped.
        tap(Robolectric.buildActivity(BririLioActivity::class.java, procedure).setup().get().also { idle() }, "同意して本人確認へ進む")
        val selection = waitForStarted()!!
        // The camera feature must be reported before the selection screen is built; the last test
        // shows that without it the capture is not started.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val screen = Robolectric.buildActivity(EkycDocumentSelectionActivity::class.java, selection).setup().get()
        idle()
        // Drops anything the selection screen started on its own, so the next read belongs to the
        // Next tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        tap(screen, "運転免許証")
        tap(screen, "次へ")

        // The SDK's terms come from the replacement server with the token it handed out; the agreement is kept there.
        val termsIntent = waitForStarted()!!
        assertEquals(TermsOfUseActivity::class.java.name, termsIntent.component?.className)
        val terms = Robolectric.buildActivity(TermsOfUseActivity::class.java, termsIntent).setup().get()
        // single() fails the test if the activity holds no terms fragment, or more than one.
        val fragment = terms.supportFragmentManager.fragments.filterIsInstance<TermsOfUseFragment>().single()
        waitUntil { fragment.presenter.state.terms != null }
        // The configured label starting with the server's base URL and the terms path shows the
        // terms were requested from the replacement server.
        assertTrue(fragment.presenter.configProvider.label.startsWith("${server.baseUrl}/applicant_agreements/terms?lang="))
        // The WebView here loads no page: its end is reported as the page would.
        fragment.contentView.webViewListener.onPageLoaded(true)
        fragment.contentView.nextButtonView.layoutView.performClick()
        waitUntil { terms.isFinishing }
        // The server's applicant record is looked up by the first part of the shared ApiInfoHolder
        // result; getValue throws if the server holds no such applicant.
        val applicant = server.ekyc.applicants.getValue(ApiInfoHolder.shared().result.first)
        assertEquals(3 to 2, applicant.agreement)

        // Agreed: the document capture opens its photo session there.
        shadowOf(screen).receiveResult(termsIntent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        val captureIntent = waitForStarted()!!
        assertEquals(DocumentVerificationActivity::class.java.name, captureIntent.component?.className)
        // The camera permission is granted before the capture activity is built so that its photo
        // session can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(DocumentVerificationActivity::class.java, captureIntent).setup()
        // Polls for up to 6 s until the server's applicant record has a document type set.
        waitUntil { applicant.idDocType != null }
        assertEquals("01", applicant.idDocType)
    }

    @Test
    fun aChosenDocumentRunsTheSdkCaptureThenTheFaceThenTheNextLoginStep() {
        val screen = selectionScreenLoggedIn()
        tap(screen, "運転免許証")
        tap(screen, "次へ")
        // The eKYC token from the server goes to the SDK, which shows its terms, then opens its
        // document capture.
        answerTerms(screen, waitForStarted()!!, TermsResult.STATUS_AGREED)
        val capture = waitForStarted()!!
        assertEquals(DocumentVerificationActivity::class.java.name, capture.component?.className)
        // The licence choice arrives as liquid_document_type 1; the -1 default makes a missing
        // extra fail the check.
        assertEquals(1, capture.getIntExtra("liquid_document_type", -1))
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        val face = waitForStarted()!!
        assertEquals(FaceVerificationActivity::class.java.name, face.component?.className)
        // The verified face must be in the SDK's result before the face activity's OK result is
        // delivered.
        faceVerified()
        shadowOf(screen).receiveResult(face, Activity.RESULT_OK, null)
        // The server's eKYC result is fetched and the login goes on to its next step, this user's
        // easy login setting.
        assertEquals("jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity", waitForStarted()?.component?.className)
    }

    @Test
    fun aCanceledCaptureOrFaceOrNoCameraStopsTheFlow() {
        val screen = selectionScreenLoggedIn()
        tap(screen, "在留カード")
        tap(screen, "次へ")
        // Terms not agreed: no capture.
        val terms = waitForStarted()!!
        answerTerms(screen, terms, TermsResult.STATUS_CANCELED)
        // A negative check like this waits the full 3 s of waitForStarted before passing.
        assertNull(waitForStarted())
        // The same terms intent is answered a second time, now agreed, and the capture starts.
        answerTerms(screen, terms, TermsResult.STATUS_AGREED)
        val capture = waitForStarted()!!
        // The residence card choice sends 3 in the same extra.
        assertEquals(3, capture.getIntExtra("liquid_document_type", -1))
        shadowOf(screen).receiveResult(capture, Activity.RESULT_CANCELED, null)
        assertNull(waitForStarted())
        // Captured, but the face was not verified: nothing follows.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        val face = waitForStarted()!!
        // Clearing the face result leaves no verified status, so a canceled face answer starts
        // nothing.
        FaceVerificationScreen.result().clear()
        shadowOf(screen).receiveResult(face, Activity.RESULT_CANCELED, null)
        assertNull(waitForStarted())
        // Without a camera the capture is not started; an error dialog is shown instead.
        shadowOf(screen.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        tap(screen, "次へ")
        assertNull(waitForStarted())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    private fun answerTerms(screen: Activity, terms: Intent, status: Int) {
        assertEquals(TermsOfUseActivity::class.java.name, terms.component?.className)
        // Agreed maps to RESULT_OK and every other status to RESULT_CANCELED; the status itself
        // also travels in the EXTRA_STATUS extra.
        val code = if (status == TermsResult.STATUS_AGREED) Activity.RESULT_OK else Activity.RESULT_CANCELED
        shadowOf(screen).receiveResult(terms, code, Intent().putExtra(TermsResult.EXTRA_STATUS, status))
    }

    /** The SDK's face screen leaves a verified face in its result (this build's face flow ends before). */
    private fun faceVerified() {
        val result = FaceVerificationScreen.result()
        // Sets the result's public status field by reflection to the enum constant named SUCCESS;
        // first throws if the enum has no constant of that name.
        val status = result.javaClass.getField("status")
        status.set(result, status.type.enumConstants.first { (it as Enum<*>).name == "SUCCESS" })
    }

    private fun selectionScreenLoggedIn(): Activity {
        // The cast to BaseActivity gives access to its navigation, which builds the eKYC intent
        // below.
        val start = Robolectric.buildActivity(StartupActivity::class.java).setup().get() as BaseActivity
        // The start screen goes on to its next screen (terms) by itself; that one is not looked at.
        waitForStarted()
        loginThroughTheApp(start)
        // The camera must be reported before the selection screen is built from the intent.
        shadowOf(start.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val intent = start.navigation.createEkycIntent()
        val screen = Robolectric.buildActivity(EkycDocumentSelectionActivity::class.java, intent).setup().get()
        idle()
        // Drains anything started so far, so each test reads only intents started by its own taps.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return screen
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Depth-first search of the view tree for the first view that is a Compose root. The !!
        // fails the test if the window holds none.
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Merged semantics put a button's text on the clickable node itself, so the OnClick action
        // is found where the text is.
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun tap(activity: Activity, text: String) {
        // The tap throttle holds taps within 300 ms of the last one (of any test) and of boot.
        ClickThrottleDefaults.lastClickTime.set(0L)
        // Advancing the clock by one second keeps taps clear of the throttle's window after boot,
        // whatever the clock reads.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Matches a node whose text fragments include exactly the given text, and throws
        // NoSuchElementException when none does. The click action is invoked directly rather than
        // through a touch.
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    private fun tapTag(activity: Activity, tag: String) {
        // Unlike tap, this does not reset the throttle or advance the clock.
        node(activity, tag).config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    private fun input(activity: Activity, tag: String, text: String) {
        // SetText replaces the field's content with the given text in one step.
        node(activity, tag).config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    private fun node(activity: Activity, tag: String): SemanticsNode {
        fun find(view: android.view.View): RootForTest? = view as? RootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Searches the unmerged tree, so each node's own test tag is matched; first throws if no
        // node has the tag.
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    /** Lets the main looper and the server calls run until [condition] holds (6 s at most). */
    private fun waitUntil(condition: () -> Boolean) {
        // 300 rounds of 20 ms give the 6 s limit; the final assertTrue fails the test with a
        // condition that never held.
        repeat(300) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The next screen started (the calls go over HTTP), waiting at most 3 s. */
    private fun waitForStarted(): Intent? {
        // 120 rounds of 25 ms give the 3 s limit; returning null means nothing was started in that
        // time.
        repeat(120) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        return null
    }

    /**
     * Twenty rounds of idling with 10 ms sleeps, about 0.2 s, for the server calls to finish and
     * post back.
     */
    private fun idle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server serves every test in the class, so the applicants it records stay there
            // between tests.
            server = ReplacementServer().start()
            System.setProperty("jdep.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
