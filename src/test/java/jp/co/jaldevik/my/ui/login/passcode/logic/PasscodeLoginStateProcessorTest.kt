/*
 * Tests the passcode state processor against the replacement server through an ApiFixture, which
 * is closed after each test. registerPasscode logs in, asks the server for an app login method to
 * get an auth id, and saves the passcode with that id in the user store; the checks below rely on
 * that. send feeds one event through process and collects the states, and effects drains the
 * unbounded channel. The tests cover a matching passcode that leads to a login and a start-screen
 * effect, and a run of wrong passcodes that ends in a lock.
 */
package jp.co.jaldevik.my.ui.login.passcode.logic

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.repository.ApiFixture
import auth.model.AuthIdentifiers
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodRequest
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor.PasscodeCheckStep
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passcode.login.PasscodeLoginEffect
import passcode.login.PasscodeLoginEvent
import passcode.login.PasscodeLoginReducerImpl
import passcode.login.PasscodeLoginState

/**
 * Passcode login: the local passcode check, then the app login with the stored auth id against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class PasscodeLoginStateProcessorTest {
    private val fixture = ApiFixture()
    private val processor = PasscodeLoginStateProcessor(fixture.auth, PasscodeLoginReducerImpl(), CountingIdlingResource("passcode"))
    private val effects = Channel<PasscodeLoginEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun send(event: PasscodeLoginEvent, state: PasscodeLoginState = PasscodeLoginState()) = runBlocking {
        processor.process(state, effects, event).toList()
    }

    private fun effects(): List<PasscodeLoginEffect> = generateSequence { effects.tryReceive().getOrNull() }.toList()

    /** Logs in with ID/password once, registers the app login and stores the passcode, as the settings do. */
    private fun registerPasscode(passcode: String) = runBlocking {
        fixture.login()
        // authId is null if the request fails or any level of the answer is missing, and it is
        // passed to the store either way.
        val authId = fixture.api.appLoginMethod(LoginMethodRequest("3")).getOrNull()?.resultData?.authData?.authId
        fixture.userStore.updateProfile(passcode, AuthIdentifiers(authIdLocalAuth = authId), "20240701120000")
    }

    @Test
    fun theRightPasscodeLogsInAndMovesToTheNextStep() {
        registerPasscode("2580")
        // A full match reports SUCCESS in a single emitted state.
        assertEquals(PasscodeCheckStep.SUCCESS, send(PasscodeLoginEvent.InputPassCode("2580")).single().passcodeInputState)

        val states = send(PasscodeLoginEvent.RequestLoginAuth("2580"))

        // The login emits Empty first and Success last.
        assertEquals(Resource.Empty, states.first().loginAuth)
        assertTrue(states.last().loginAuth is Resource.Success)
        // The login leaves exactly one effect, a StartScreen whose screen type loaded
        // successfully.
        val next = effects().single() as PasscodeLoginEffect.StartScreen
        assertTrue(next.screenType is Resource.Success)
    }

    @Test
    fun wrongPasscodesClearTheInputAndTheFifthLocksWithADialog() {
        registerPasscode("2580")
        // Two digits are not enough to check, so the state stays BEFORE_CHECK.
        assertEquals(PasscodeCheckStep.BEFORE_CHECK, send(PasscodeLoginEvent.InputPassCode("25")).single().passcodeInputState)
        // Each of the first four wrong entries answers UNMATCHED and sends only NoEffect.
        repeat(4) {
            assertEquals(PasscodeCheckStep.UNMATCHED, send(PasscodeLoginEvent.InputPassCode("0000")).single().passcodeInputState)
            assertEquals(listOf(PasscodeLoginEffect.NoEffect), effects())
        }

        // The fifth wrong entry gives LOCKED, and it sends NoEffect first and then a dialog
        // carrying the Retrying error.
        assertEquals(PasscodeCheckStep.LOCKED, send(PasscodeLoginEvent.InputPassCode("0000")).single().passcodeInputState)
        val shown = effects()
        assertEquals(PasscodeLoginEffect.NoEffect, shown[0])
        assertEquals(ServiceError.Temporary.Retrying, (shown[1] as PasscodeLoginEffect.ShowDialog).appError)
    }
}
