/*
 * Drives BiometricAuthProcessor with a succeeded event, then checks the dorleRixAuth states it
 * emits and the effect it sends. The repositories are real implementations wired to ApiFixture's
 * replacement server, so the payment check runs against data stored on that server.
 */
package app.biometric.logic

import analytics.AdobeAnalyticsTracker
import app.auth.state.Resource
import app.model.AuthState
import app.navigation.SettingScreen
import app.repository.ApiFixture
import app.repository.DorleRixRepositoryImpl
import app.repository.OperationRecordRepositoryImpl
import app.repository.TrackingRepositoryImpl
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
 * Pay biometric check (before the payment code): a recognised finger authenticates the
 * payment with the terminal's pay auth id against the server, then the screen moves on; an id the
 * server no longer takes ends in the error dialog of that event.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricAuthProcessorTest {
    private val fixture = ApiFixture()
    /**
     * Takes the fixture's api, settings, user store and flows. The processor gets this same
     * instance, so the reservation made in the tests is what it sees.
     */
    private val inventory = DorleRixRepositoryImpl(fixture.api, fixture.settings, fixture.userStore, fixture.flows)
    private val processor = BiometricAuthProcessor(
        inventory,
        TrackingRepositoryImpl(AdobeAnalyticsTracker(), ApiFixture.slot(emptySet()), ApiFixture.slot(false)),
        OperationRecordRepositoryImpl(fixture.api, ApiFixture.slot(emptySet()), ApiFixture.slot(false)),
    )
    /**
     * Unlimited capacity lets the processor send without suspending, and lets the test read with
     * tryReceive after the flow has ended.
     */
    private val effects = Channel<ProcessorEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        // Closes the fixture's server after each test.
        fixture.server.close()
    }

    @Test
    fun aRecognisedFingerAuthenticatesThePayment() {
        runBlocking {
            fixture.login()
            // Biometrics become the pay auth method, as the pay auth setting does.
            inventory.reserveItem(AuthState.Dismissed)
        }

        val states = runBlocking {
            // process returns a flow; toList collects every state it emits before the assertions
            // run.
            processor.process(State(), effects, ProcessorEvent.OnSucceeded(SettingScreen.QR_CODE_SCREEN)).toList()
        }

        // Two states are emitted: Empty first, then Success(Unit).
        assertEquals(listOf(Resource.Empty, Resource.Success(Unit)), states.map { it.dorleRixAuth })
        // The first effect sent is Idle.
        assertEquals(ProcessorEffect.Idle, effects.tryReceive().getOrNull())
    }

    @Test
    fun aPayAuthIdTheServerNoLongerTakesShowsTheErrorDialog() {
        runBlocking {
            fixture.login()
            inventory.reserveItem(AuthState.Dismissed)
        }
        // Biometrics were registered again elsewhere: the id this terminal holds is stale.
        fixture.server.store.user("U0000001")!!["payAuthId"] = "PA-other"
        val event = ProcessorEvent.OnSucceeded(SettingScreen.QR_CODE_SCREEN)

        val states = runBlocking { processor.process(State(), effects, event).toList() }

        assertTrue(states.last().dorleRixAuth is Resource.Failure<*>)
        // The dialog effect carries the very event that was passed to process.
        assertEquals(event, (effects.tryReceive().getOrNull() as ProcessorEffect.ShowErrorDialog).sourceEvent)
    }
}
