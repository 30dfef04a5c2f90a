/*
 * Runs the card-info biometric processor against the fixture's server and gathers both the states
 * it emits and the effects it sends. Each event starts from a blank State, so the dismiss count
 * that decides the fallback is kept outside the State that is passed in. The second test makes the
 * server's stored biometric id differ from the terminal's before a successful biometric check.
 */
package biometric

import app.model.AuthUpdate
import app.repository.ApiFixture
import app.repository.CardInfoRepositoryImpl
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
 * Card-info biometric check rules: the third unrecognised finger falls back to passcode entry, and
 * a biometric id the server no longer takes sends the user to passcode entry instead of a dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricAuthProcessorTest {
    private val fixture = ApiFixture()
    private val catalog = CardInfoRepositoryImpl(fixture.api, fixture.userStore, ApiFixture.slot(null))
    private val processor = BiometricAuthProcessor(catalog, BiometricAuthReducer())
    /**
     * Each test gets its own processor, so the dismiss count starts at zero in every test.
     */
    private val effects = Channel<AuthEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    /**
     * A fresh State on every call: the third dismissal still falls back, so the count lives in the
     * processor or the reducer.
     */
    private fun send(event: AuthEvent) = runBlocking { processor.process(State(), effects, event).toList() }

    /**
     * Drains the channel without suspending and stops at the first empty read.
     */
    private fun effects(): List<AuthEffect> = generateSequence { effects.tryReceive().getOrNull() }.toList()

    @Test
    fun theThirdUnrecognisedFingerFallsBackToPasscodeEntry() {
        repeat(2) {
            assertFalse(send(AuthEvent.Dismiss).single().shouldFallbackAuth)
            assertEquals(emptyList<AuthEffect>(), effects())
        }

        assertTrue(send(AuthEvent.Dismiss).single().shouldFallbackAuth)
        // Only the third dismissal sends an effect, and that effect is FallbackAuth alone.
        assertEquals(listOf(AuthEffect.FallbackAuth), effects())
    }

    @Test
    fun aBiometricIdTheServerNoLongerTakesGoesToPasscodeEntry() {
        runBlocking {
            fixture.login()
            // Registers biometrics, so the terminal and the server hold the same auth id before
            // the server's copy is changed below.
            catalog.updateAuthMethod(AuthUpdate.BiometricsChange)
        }
        // Biometrics were registered again elsewhere: the id this terminal holds is stale.
        @Suppress("UNCHECKED_CAST")
        (fixture.server.store.user("U0000001")!!["cardInfoSecurity"] as MutableMap<String, Any?>)["authId"] = "BA-other"

        val states = send(AuthEvent.Succeeded)

        assertTrue(states.last().cardInfo is app.auth.state.Resource.Failure<*>)
        // Idle, not a dialog effect, is what hands control back for passcode entry.
        assertEquals(listOf(AuthEffect.Idle), effects())
    }
}
