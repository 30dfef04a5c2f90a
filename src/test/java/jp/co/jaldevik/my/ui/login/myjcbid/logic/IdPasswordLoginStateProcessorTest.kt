/*
 * Tests the ID/password state processor directly with an ApiFixture, which supplies the auth and
 * launch repositories and a server that is closed after each test. send runs one event through
 * process with a given state and collects the emitted states. effects drains, without waiting,
 * whatever the processor put into an unbounded channel. One test checks the input validation
 * results; the other checks what Cancel does to a state holding a failed login.
 */
package jp.co.jaldevik.my.ui.login.myjcbid.logic

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.login.state.IdPasswordLoginReducer
import app.login.state.InputResult
import app.login.state.LoginEffect
import app.login.state.LoginEvent
import app.login.state.State
import app.model.AppServiceId
import app.model.LoginType
import app.repository.ApiFixture
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor.ValidationResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules of the ID/password login: input checks and what coming back to the screen does (the
 * login itself is driven through the screen in LoginActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class IdPasswordLoginStateProcessorTest {
    private val fixture = ApiFixture()
    private val idling = CountingIdlingResource("login")
    /**
     * The processor requires an idling resource; these tests neither register it nor read it.
     */
    private val processor = IdPasswordLoginStateProcessor(fixture.auth, fixture.launch, IdPasswordLoginReducer(), idling)
    /**
     * UNLIMITED lets the processor send effects without suspending while nothing is receiving.
     */
    private val effects = Channel<LoginEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun send(event: LoginEvent, state: State = State()) = runBlocking {
        processor.process(state, effects, event).toList()
    }

    /**
     * tryReceive fails once the channel is empty, and getOrNull turns that failure into the null
     * that ends the sequence.
     */
    private fun effects(): List<LoginEffect> = generateSequence { effects.tryReceive().getOrNull() }.toList()

    @Test
    fun inputIsHalfWidthAndAtMostThirtyCharacters() {
        fun check(id: String, password: String) = send(LoginEvent.InputValidCheck(id, password)).single().inputResult

        // Empty input gives NONE, not INVALID, for both fields.
        assertEquals(InputResult(ValidationResult.NONE, ValidationResult.NONE), check("", ""))
        // Full-width characters make the password INVALID while the ID stays VALID.
        assertEquals(InputResult(ValidationResult.VALID, ValidationResult.INVALID), check("taro.yamada", "ｐａｓｓ"))
        // The ID limit is 30 characters: 31 gives INVALID and 30 gives VALID.
        assertEquals(ValidationResult.INVALID, check("a".repeat(31), "x").idResult)
        assertEquals(ValidationResult.VALID, check("a".repeat(30), "x").idResult)
        // The password-only login needs no ID.
        assertTrue(check("", "Minato2024").isValidFor(LoginType.PASSWORD_ONLY))
        assertFalse(check("", "Minato2024").isValidFor(LoginType.ID_PASSWORD))
    }

    @Test
    fun backOnScreenDropsTheLastResultAndTracksTheLoginType() {
        // The app launch request is made before Cancel is sent, as the screen would have done it.
        runBlocking { fixture.launch.getAppLaunch() }
        // single() requires Cancel to emit exactly one state, which must have its loginAuth
        // cleared to null and its login type set.
        val state = send(LoginEvent.Cancel, State(loginAuth = Resource.Failure(ServiceError.NoNetwork))).single()

        assertEquals(LoginType.ID_PASSWORD, state.loginType)
        assertEquals(null, state.loginAuth)
        assertEquals(LoginEffect.SendTrackState(AppServiceId.ServiceId115227200), effects().single())
    }
}
