/*
 * Drives OTPDestinationProcessorImpl with a MultiFactorAuthRepositoryImpl on a logged-in
 * ApiFixture, passing each returned state into the next event as the screen would. States come
 * back from the flow, while navigation comes through the unlimited effects channel, which is read
 * without waiting after each send.
 */
package app.otp

import app.model.ContactDestination2
import app.model.ContactMethod
import app.repository.ApiFixture
import app.repository.MultiFactorAuthRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenIdlingResource

/**
 * The rules of the login OTP destination choice: a single destination of a kind is preselected,
 * nothing is sent before a kind is chosen, and sending passes the chosen destination's class on.
 */
@RunWith(RobolectricTestRunner::class)
class OTPDestinationProcessorImplTest {
    private val fixture = ApiFixture()
    private val processor = OTPDestinationProcessorImpl(MultiFactorAuthRepositoryImpl(fixture.api), ScreenIdlingResource("test"))
    /**
     * One channel serves every run in the test, so a leftover effect would show up in a later
     * read.
     */
    private val effects = Channel<OTPDestinationEffect>(Channel.UNLIMITED)

    @After
    fun stop() = fixture.server.close()

    /**
     * Collects every state the event emits; LoadScreen may emit several, and the last one is the
     * loaded state.
     */
    private fun run(state: OTPDestinationState, event: OTPDestinationEvent) =
        runBlocking { processor.process(state, effects, event).toList() }

    @Test
    fun singleDestinationsArePreselectedAndOnlyAChosenKindIsSent() {
        runBlocking { fixture.login() }
        val loaded = run(OTPDestinationState(), OTPDestinationEvent.LoadScreen).last()
        // One phone number and one mail address: both preselected, the kind is left to the user.
        assertEquals(ContactMethod.NO_SELECTED, loaded.selectedOTPSendType)
        // Index 0 of each list marks the single destination of that kind.
        assertEquals(0, loaded.selectedSendSMSIndex)
        assertEquals(0, loaded.selectedSendMailIndex)

        run(loaded, OTPDestinationEvent.SendOtpButtonTap)
        // With no kind chosen, the tap queues no effect.
        assertNull(effects.tryReceive().getOrNull())

        // Choosing a kind emits exactly one state.
        val mail = run(loaded, OTPDestinationEvent.OnSendTypeSelected(ContactMethod.MAIL)).single()
        run(mail, OTPDestinationEvent.SendOtpButtonTap)
        val next = effects.tryReceive().getOrNull() as OTPDestinationEffect.StartNextScreen
        // The mail destination is passed on with its class, PC_MAIL, taken from the loaded data.
        assertEquals(ContactDestination2.PC_MAIL, next.otpSendDestClass)
    }
}
