/*
 * Runs the pay passcode check, the biometric check and the code display against one replacement
 * server shared by the class's tests. The tests edit its store to set the pay passcode, the auth
 * method and the lock, and read it back to see what the app saved. A test sets the state, logs in
 * through a host screen that closes itself and launches a check. It then types codes or drives the
 * biometric shadows, and drains the check's for-result Intents to name the pay screen it moved to.
 * Error dialogs are waited for with the main looper idled and closed with their positive button.
 */
package jp.co.jaldevik.my.ui.dorlerix

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.biometric.logic.BiometricAuthProcessor
import app.model.AuthState
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.DorleRixBiometricAuthActivity
import jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic.RealBiometricAuthViewModel
import jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.DorleRixPasscodeAuthActivity
import jp.co.jaldevik.my.ui.dorlerix.codedisplay.DorleRixCodeDisplayActivity
import jp.co.jaldevik.my.ui.dorlerix.galvoro.DorleRixGalvoRoActivity
import jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.DorleRix24LockedActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The pay passcode and biometric checks before the code and the code display
 * against the replacement server: the right passcode opens the code display, whose code the server
 * issues anew on reload; a wrong passcode shows the error and the third in a row locks the pay auth;
 * without usable biometrics the biometric check hands over to the passcode check, else a biometric
 * the device recognises is checked by the server and opens the code display.
 */
@RunWith(RobolectricTestRunner::class)
class PayCodeDisplayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the scenarios launched in a test, which are closed after it. The login host screens
     * close themselves through use.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    @After
    fun closeScreens() {
        scenarios.forEach { it.close() }
    }

    /**
     * Gives the live pay service map of the first card, so writes steer the server and reads show
     * what it saved.
     */
    @Suppress("UNCHECKED_CAST")
    private fun payData() =
        (server.store.user("U0000001")!!["cards"] as List<MutableMap<String, Any?>>)[0]["dorleRixServiceData"] as MutableMap<String, Any?>

    /** Logs in with the pay passcode 135790 set and opens the passcode check before the code. */
    private fun passcodeCheck(): ActivityScenario<DorleRixPasscodeAuthActivity> {
        // Removing payAuthLockedAt clears a lock left by the wrong-passcode test, because the
        // store is shared across this class's tests.
        server.store.user("U0000001")!!.apply { put("payPasscode", "135790"); remove("payAuthLockedAt") }
        payData()["addAuthMethodClass"] = "1"
        ActivityScenario.launch(DorleRixGalvoRoActivity::class.java).use { it.onActivity { screen -> loginThroughTheApp(screen) } }
        return ActivityScenario.launch(DorleRixPasscodeAuthActivity::class.java).also { scenarios += it }
    }

    private fun enter(passcode: String) {
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(FIELD)).fetchSemanticsNodes().isNotEmpty() }
        // Setting -10_000 puts the last click far before the emulated clock, so the throttle lets
        // the next input through.
        ClickThrottle.lastClickTime.set(-10_000L)
        // Deletes what is left of an earlier attempt, as the keypad's delete key does.
        compose.onNodeWithTag(FIELD).performTextClearance()
        compose.onNodeWithTag(FIELD).performTextInput(passcode)
    }

    /** The pay screen that [screen] has opened since last asked, or null. */
    private fun opened(screen: ActivityScenario<*>): String? {
        var name: String? = null
        screen.onActivity { activity ->
            name = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .lastOrNull { it.component?.className?.contains(".dorlerix.") == true }?.component?.className
        }
        return name
    }

    /**
     * Idles the main looper first, so a dialog posted after a server reply is already showing when
     * it is checked.
     */
    private fun dialogShown() = ShadowLooper.idleMainLooper().let { ShadowDialog.getLatestDialog()?.isShowing == true }

    private fun closeDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
    }

    /**
     * Joins the text values of the first barcode number node. The result is empty when there is no
     * node or no text, which the waits treat as not yet loaded.
     */
    private fun barcodeNumber() = compose.onAllNodes(hasTestTag("my_jcb_pay_barcode_number")).fetchSemanticsNodes()
        .firstOrNull()?.config?.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

    @Test
    fun theRightPasscodeOpensTheCodeThatTheServerIssuesAnewOnReload() {
        val check = passcodeCheck()
        enter("135790")
        var next: String? = null
        // Each opened() call drains the queue, so the elvis keeps a name found on an earlier poll.
        compose.waitUntil(5_000) { next = next ?: opened(check); next != null }
        assertEquals(DorleRixCodeDisplayActivity::class.java.name, next)

        // The code display is launched on its own rather than from the check's Intent.
        ActivityScenario.launch(DorleRixCodeDisplayActivity::class.java).also { scenarios += it }
        compose.waitUntil(5_000) { barcodeNumber().isNotEmpty() }
        val first = barcodeNumber()
        // The number must be 9 followed by 15 digits, 16 in all, and the message shows the actual
        // value on failure.
        assertTrue(first, first.matches(Regex("9\\d{15}")))
        compose.onNodeWithTag("my_jcb_pay_qrcode_image").assertExists()
        compose.onNodeWithTag("my_jcb_pay_code_remaining_time").assertExists()
        compose.onNodeWithTag("my_jcb_pay_code_reload_button").performScrollTo().performClick()
        // The reload counts as done when the number changes to another non-empty value, so the
        // server issued a new code.
        compose.waitUntil(5_000) { barcodeNumber().let { it.isNotEmpty() && it != first } }
    }

    @Test
    fun aWrongPasscodeShowsTheErrorAndTheThirdInARowLocksThePayAuth() {
        val check = passcodeCheck()
        // Each of two wrong entries shows the error dialog, which is closed before the next entry.
        // No pay screen may be opened yet.
        repeat(2) {
            enter("000000")
            compose.waitUntil(5_000) { dialogShown() }
            closeDialog()
        }
        assertNull(opened(check))
        // The third wrong entry in a row still shows a dialog. Closing it must lead to the lock
        // screen, and the store must then hold a lock time.
        enter("000000")
        compose.waitUntil(5_000) { dialogShown() }
        closeDialog()
        var next: String? = null
        compose.waitUntil(5_000) { next = next ?: opened(check); next != null }
        assertEquals(DorleRix24LockedActivity::class.java.name, next)
        assertNotNull(server.store.user("U0000001")!!["payAuthLockedAt"])
    }

    @Test
    fun withoutUsableBiometricsThePasscodeCheckOpensElseARecognisedOneIsCheckedByTheServerAndOpensTheCode() {
        server.store.user("U0000001")!!.remove("payAuthLockedAt")
        ActivityScenario.launch(DorleRixGalvoRoActivity::class.java).use {
            it.onActivity { screen ->
                loginThroughTheApp(screen)
                // Biometrics become the pay auth method through the app's repository, as the pay auth setting does.
                val processor = ViewModelProvider(screen)[RealBiometricAuthViewModel::class.java].stateProcessor as BiometricAuthProcessor
                // runBlocking completes the call before use closes the host screen.
                runBlocking { processor.biometricAuthenticator.reserveItem(AuthState.Dismissed) }
            }
        }
        // The shadow controls what the platform biometric manager reports to the screens launched
        // after it.
        val device = Shadow.extract<ShadowBiometricManager>(
            RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        )
        // With biometrics reported unusable, the biometric check must hand over to the passcode
        // check.
        device.setCanAuthenticate(false)
        val fallback = ActivityScenario.launch(DorleRixBiometricAuthActivity::class.java).also { scenarios += it }
        var passcode: String? = null
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); passcode = passcode ?: opened(fallback); passcode != null }
        assertEquals(DorleRixPasscodeAuthActivity::class.java.name, passcode)

        // Once strong biometrics are reported usable, the second launch must show a prompt, which
        // the shadow then passes as successful.
        device.setCanAuthenticate(true)
        device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val check = ActivityScenario.launch(DorleRixBiometricAuthActivity::class.java).also { scenarios += it }
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        var next: String? = null
        // After the prompt succeeds, the code display must be the screen opened. The elvis keeps a
        // name from an earlier poll.
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); next = next ?: opened(check); next != null }
        assertEquals(DorleRixCodeDisplayActivity::class.java.name, next)
    }

    companion object {
        /**
         * Test tag of the passcode field that enter() clears and types into.
         */
        private const val FIELD = "input_passcode_content_hiding_text_field"
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
        }
    }
}
