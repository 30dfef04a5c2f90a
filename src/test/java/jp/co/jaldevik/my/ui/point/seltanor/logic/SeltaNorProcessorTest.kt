/*
 * Logs in on the fixture's server and runs the SeltaNor processor's Load action. It then compares
 * the token in the last state with the relay destination of the browser event. The processor sits
 * on a real repository wired to the fixture. An unlimited channel collects its events for reading
 * after the flow completes.
 */
package jp.co.jaldevik.my.ui.point.seltanor.logic

import analytics.AdobeAnalyticsTracker
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.repository.ApiFixture
import app.repository.PluralManageRepositoryImpl
import app.repository.TrackingRepositoryImpl
import app.seltanor.SeltaNorAction
import app.seltanor.SeltaNorEvent
import app.seltanor.SeltaNorProcessor
import app.seltanor.State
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
 * SeltaNor: the screen's load fetches a one-time token from the replacement server and opens the
 * relay page with it.
 */
@RunWith(RobolectricTestRunner::class)
class SeltaNorProcessorTest {
    private val fixture = ApiFixture()
    /**
     * Tracking gets an empty-set slot and a false slot, so the repository needs no other setup.
     */
    private val processor = SeltaNorProcessor(
        PluralManageRepositoryImpl(
            fixture.api, fixture.userStore, fixture.settings, fixture.flows,
            TrackingRepositoryImpl(AdobeAnalyticsTracker(), ApiFixture.slot(emptySet()), ApiFixture.slot(false)),
        )
    )
    /**
     * Unlimited capacity keeps the processor from suspending while the test has not yet read the
     * channel.
     */
    private val events = Channel<SeltaNorEvent>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    @Test
    fun theLoadOpensTheRelayPageWithAOnetimeToken() {
        runBlocking { fixture.login() }

        // toList runs Load to completion, so both the states and the browser event exist before
        // the checks.
        val states = runBlocking { processor.process(State(), events, SeltaNorAction.Load).toList() }

        // The last state must hold a successful token. Otherwise the cast or the non-null
        // assertion throws.
        val token = (states.last().externalSiteOnetimeToken as Resource.Success).data!!.onetimeToken
        val opened = events.tryReceive().getOrNull() as SeltaNorEvent.OpenBrowser
        // The event must point at the relay built from that same token, not at some other
        // destination.
        assertEquals(WebDestination.SeltaNorRelay(token), opened.webUrl)
        assertTrue(token.isNotEmpty())
    }
}
