/*
 * Drives TwoFactorOTPInputStateProcessor over a repository and auth object taken from an
 * ApiFixture, whose server is closed after each test. Each event is processed from a given state,
 * and every state the processor emits is collected into a list. Effects go to a channel that the
 * test drains afterwards. The issuing and verifying tests log in through the fixture first.
 */
package otpinput2

import app.auth.state.Resource
import app.auth.state.VerificationStatus
import app.model.ContactDestination2
import app.repository.ApiFixture
import app.repository.MultiFactorAuthRepositoryImpl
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
 * The rules of the login OTP input: digits typed one by one are kept, a partial paste is ignored,
 * backspace drops the last digit, and the sixth digit submits the code to the server.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorOTPInputStateProcessorTest {
    private val fixture = ApiFixture()
    private val processor = TwoFactorOTPInputStateProcessor(MultiFactorAuthRepositoryImpl(fixture.api), fixture.auth)
    /**
     * With UNLIMITED capacity, sending an effect never suspends the processor; the effects wait
     * there until the test reads them.
     */
    private val effects = Channel<TwoFactorOTPInputEffect>(Channel.UNLIMITED)

    @After
    fun stop() = fixture.server.close()

    /**
     * runBlocking collects the whole flow, so the list holds every emitted state in order and is
     * empty when the event emits none.
     */
    private fun run(state: TwoFactorOTPInputState, event: TwoFactorOTPInputEvent) =
        runBlocking { processor.process(state, effects, event).toList() }

    @Test
    fun typedDigitsAreKeptPartialPastesIgnoredAndBackspaceDropsTheLast() {
        // Typing 1 after 12 gives a single state holding 121, typing 34 at once emits no state,
        // and ScreenShown on 123 leaves 12.
        assertEquals("121", run(TwoFactorOTPInputState(oneTimePassword = "12"), TwoFactorOTPInputEvent.InputOTP("1")).single().oneTimePassword)
        assertEquals(emptyList<TwoFactorOTPInputState>(), run(TwoFactorOTPInputState(oneTimePassword = "12"), TwoFactorOTPInputEvent.InputOTP("34")))
        assertEquals("12", run(TwoFactorOTPInputState(oneTimePassword = "123"), TwoFactorOTPInputEvent.ScreenShown).single().oneTimePassword)
    }

    @Test
    fun whileTheCodeIsIssuedTheScreenLoadsWithoutAnError() {
        runBlocking { fixture.login() }
        val states = run(TwoFactorOTPInputState(), TwoFactorOTPInputEvent.Initialize(ContactDestination2.MOBILE_PHONE))
        assertTrue(states.first().isLoading)
        assertEquals(false, states.first().hasError)
        assertEquals(false, states.last().hasError)
    }

    @Test
    fun theSixthDigitSubmitsTheCodeAndAWrongCodeIsRefused() {
        runBlocking { fixture.login() }
        val issued = run(TwoFactorOTPInputState(), TwoFactorOTPInputEvent.Initialize(ContactDestination2.MOBILE_PHONE)).last()
        assertTrue(issued.issuanceStatus is Resource.Success)
        assertEquals(false, issued.isInitializing)
        // The wrong code is chosen to differ from the last issued one: 222222 if the fixture
        // issued 111111, otherwise 111111.
        val wrong = if (fixture.lastOtp() == "111111") "222222" else "111111"

        // Five digits are already in the state and the sixth arrives as the event, e.g. 11111 plus
        // 1, which triggers the submission.
        val states = run(issued.copy(oneTimePassword = wrong.take(5)), TwoFactorOTPInputEvent.InputOTP(wrong.takeLast(1)))

        // The cast fails the test if the last state's auth status is not a failure.
        val refused = states.last().authStatus as Resource.Failure
        assertTrue(refused.error is VerificationStatus.VerificationFailed)
        // tryReceive yields null once the channel is empty, which ends the sequence, so sent holds
        // every effect in the order it was sent.
        val sent = generateSequence { effects.tryReceive().getOrNull() }.toList()
        assertTrue(sent.last() is TwoFactorOTPInputEffect.ShowErrorDialog)
    }
}
