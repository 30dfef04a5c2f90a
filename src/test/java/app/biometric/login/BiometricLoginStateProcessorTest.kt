/*
 * Sends biometric actions to BiometricLoginStateProcessor, then checks the states it emits and the
 * LoginEffect values left in the channel. The processor shares the fixture's auth, so the session
 * and login method set up through the fixture are what it logs in with.
 */
package app.biometric.login

import app.auth.state.Resource
import app.model.LoginCredential
import app.repository.ApiFixture
import app.repository.LoginUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Biometric login: a recognised fingerprint logs in with the terminal's stored auth id against the
 * replacement server; the third failed recognition falls back to the passcode login.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginStateProcessorTest {
    private val fixture = ApiFixture()
    private val processor = BiometricLoginStateProcessor(fixture.auth, LoginStateReducer())
    private val effects = Channel<LoginEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    /**
     * Each call starts from a fresh BiometricLoginState. The failure count still reaches three
     * across calls, so that count is kept outside this state.
     */
    private fun send(action: BiometricLoginAction) = runBlocking {
        processor.process(BiometricLoginState(), effects, action).toList()
    }

    /**
     * Drains the channel without suspending, stopping at the first empty tryReceive.
     */
    private fun effects(): List<LoginEffect> = generateSequence { effects.tryReceive().getOrNull() }.toList()

    @Test
    fun aRecognisedFingerprintLogsInAndMovesToTheNextStep() {
        runBlocking {
            fixture.login()
            // Registers a login method for the logged-in user, giving the terminal the stored auth
            // id that the recognised finger logs in with.
            LoginUseCase(fixture.api, fixture.flows, fixture.userStore, fixture.settings)
                .setLoginMethod(LoginCredential.Dismiss, "2580", true, false)
        }

        val states = send(BiometricLoginAction.OnSucceeded)

        assertEquals(Resource.Empty, states.first().loginAuth)
        assertTrue(states.last().loginAuth is Resource.Success)
        // Exactly one effect is sent: a StartScreen whose screen type resolved successfully.
        assertTrue((effects().single() as LoginEffect.StartScreen).screenType is Resource.Success)
    }

    @Test
    fun theThirdFailedRecognitionFallsBackToThePasscodeLogin() {
        repeat(2) {
            send(BiometricLoginAction.OnFailed)
            // The first two failures send no effect.
            assertEquals(emptyList<LoginEffect>(), effects())
        }

        assertTrue(send(BiometricLoginAction.OnFailed).single().shouldFallbackLogin)
        assertEquals(listOf(LoginEffect.NavigateFallbackLogin), effects())
    }
}
