/*
 * Logs in through the login activity, then launches the biometric auth screen for a result. The
 * test reaches into that screen's own view model to make biometrics the auth method and to send
 * the success event a prompt would send. It then pumps the main looper until the activity is
 * destroyed, and reads the card the server returned from the result intent.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.biometric

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.model.AuthUpdate
import app.model.CardInfo2
import biometric.AuthEvent
import biometric.BiometricAuthProcessor
import jp.co.jaldevik.my.ui.cardinfo.auth.biometric.logic.RealBiometricAuthViewModel
import jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * Card-info biometric check: with biometrics set as the card-info auth method, a
 * recognised fingerprint fetches the card from the server and hands it back to the card info screen.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricAuthActivityTest {

    @Test
    fun aRecognisedFingerprintReturnsTheCardInfo() {
        // This scenario is closed before the auth screen opens; the test relies on the login state
        // outliving it.
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
        }
        ActivityScenario.launchActivityForResult(BiometricAuthActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val store = ViewModelProvider(activity)[RealBiometricAuthViewModel::class.java]
                // Biometrics become the card-info auth method, as the auth settings do.
                runBlocking { (store.processor as BiometricAuthProcessor).biometricService.updateAuthMethod(AuthUpdate.BiometricsChange) }
                // What the prompt's onAuthenticationSucceeded sends.
                store.sendEvent(AuthEvent.Succeeded)
            }
            // This allows at most 200 rounds of idling plus 20 ms, about 4 seconds, for the server
            // call and the finish. Once the activity is destroyed, the remaining rounds do
            // nothing.
            repeat(200) {
                if (scenario.state != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                    ShadowLooper.idleMainLooper()
                    Thread.sleep(20)
                }
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The extra key has to match the one the screen puts when it finishes with RESULT_OK.
            val card = scenario.result.resultData.getParcelableExtra<CardInfo2>("CARD_INFO_CONFIRM_AUTHENTICATED")
            assertEquals("3540 1234 5678 1234", card?.cardNo)
        }
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
