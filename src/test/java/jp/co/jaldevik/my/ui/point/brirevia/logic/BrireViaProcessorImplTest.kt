/*
 * Logs in on the fixture's server and runs the BrireVia processor on a link-tap action. It then
 * reads the one event the processor sends. The processor sits on a real repository wired to the
 * fixture's API, user store, settings and flows. The test checks that the link comes back
 * unchanged with a non-empty one-time token.
 */
package jp.co.jaldevik.my.ui.point.brirevia.logic

import analytics.AdobeAnalyticsTracker
import app.repository.ApiFixture
import app.repository.PluralManageRepositoryImpl
import app.repository.TrackingRepositoryImpl
import brirevia.BrireViaAction
import brirevia.BrireViaEvent
import brirevia.BrireViaProcessorImpl
import brirevia.State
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
 * BrireVia link: a one-time token for the external site from the replacement server opens the
 * browser with the link.
 */
@RunWith(RobolectricTestRunner::class)
class BrireViaProcessorImplTest {
    private val fixture = ApiFixture()
    /**
     * Tracking gets an empty-set slot and a false slot, so the repository is built with no further
     * setup.
     */
    private val processor = BrireViaProcessorImpl(
        PluralManageRepositoryImpl(
            fixture.api, fixture.userStore, fixture.settings, fixture.flows,
            TrackingRepositoryImpl(AdobeAnalyticsTracker(), ApiFixture.slot(emptySet()), ApiFixture.slot(false)),
        )
    )
    /**
     * An unlimited channel means the processor's sends never suspend while nothing is receiving.
     */
    private val events = Channel<BrireViaEvent>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    @Test
    fun aLinkOpensWithAOnetimeToken() {
        // The login must come first; the token request relies on the session it leaves in the
        // fixture.
        runBlocking { fixture.login() }

        // toList collects the state flow to completion, so every event has been sent before the
        // channel is read.
        runBlocking { processor.process(State(), events, BrireViaAction.BrireViaLinkTapped("https://shop.example.invalid/")).toList() }

        // tryReceive does not wait. The cast fails if the first event is of another kind, and it
        // throws if no event was sent.
        val opened = events.tryReceive().getOrNull() as BrireViaEvent.OpenBrowserWithOnetimeToken
        assertEquals("https://shop.example.invalid/", opened.webUrl)
        assertTrue(opened.onetimeToken.isNotEmpty())
    }
}
