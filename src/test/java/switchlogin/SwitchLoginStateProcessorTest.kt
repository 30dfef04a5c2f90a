/*
 * Drives SwitchLoginStateProcessor under Robolectric against repositories built on one ApiFixture.
 * Each event goes through process, and its flow is collected into a list of states. One-off
 * actions pile up in a shared channel, and the test reads them in order with tryReceive. Login
 * must come before Start. Both switches reuse the loaded state, so the processor sees the card
 * list.
 */
package switchlogin

import analytics.AdobeAnalyticsTracker
import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.Resource
import app.model.DeviceInfoSource
import app.repository.ApiFixture
import app.repository.EkycRepositoryImpl
import app.repository.PluralManageRepositoryImpl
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
 * Switching the login card of a user with two cards on the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchLoginStateProcessorTest {
    private val fixture = ApiFixture()
    private val tracking = TrackingRepositoryImpl(AdobeAnalyticsTracker(), ApiFixture.slot(emptySet<DeviceInfoSource>()), ApiFixture.slot(false))
    private val processor = SwitchLoginStateProcessor(
        PluralManageRepositoryImpl(fixture.api, fixture.userStore, fixture.settings, fixture.flows, tracking),
        fixture.auth,
        EkycRepositoryImpl(fixture.api, ApiFixture.slot(false)),
        CountingIdlingResource("switch"),
    )
    /**
     * Unlimited, so process never suspends when it sends an action. When the channel is empty,
     * tryReceive gives null through getOrNull instead of waiting.
     */
    private val effects = Channel<SwitchLoginAction>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun send(event: SwitchLoginEvent, state: SwitchLoginState = SwitchLoginState()) = runBlocking {
        processor.process(state, effects, event).toList()
    }

    @Test
    fun theOtherCardLogsInAgainAndTheSameCardJustCloses() {
        runBlocking { fixture.login() }
        val loaded = send(SwitchLoginEvent.Start).last()
        val cards = loaded.cardList.getOrNull()!!.cardList
        assertEquals(2, cards.size)
        val current = cards.indexOfFirst { it.loginCardSign }

        send(SwitchLoginEvent.Switch(current), loaded)
        assertEquals(SwitchLoginAction.Idle, effects.tryReceive().getOrNull())

        // With two cards, 1 - current maps 0 to 1 and 1 to 0, which is always the other card.
        val switched = send(SwitchLoginEvent.Switch(1 - current), loaded).last()
        assertTrue(switched.loginAuth is Resource.Success)
        // The cast fails the test if the next queued action is another type or if there is none.
        val next = effects.tryReceive().getOrNull() as SwitchLoginAction.ShouldReLogin
        assertTrue(next.screenType is Resource.Success)
    }
}
