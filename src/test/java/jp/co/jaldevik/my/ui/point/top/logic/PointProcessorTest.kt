/*
 * Logs in on the fixture's server and runs the point top processor's Initialize event with a
 * refresh. The processor gets real repositories wired to the fixture, and one tracking instance is
 * shared between the repository and the processor. The test checks the first and last emitted
 * states and checks that no effect was sent.
 */
package jp.co.jaldevik.my.ui.point.top.logic

import analytics.AdobeAnalyticsTracker
import app.auth.state.Resource
import app.point.PointProcessor
import app.point.PointTopEffect
import app.point.PointTopEvent
import app.point.PointTopState
import app.repository.ApiFixture
import app.repository.PluralManageRepositoryImpl
import app.repository.PointDataRepositoryImpl
import app.repository.TrackingRepositoryImpl
import app.repository.UsageStatusRepositoryImpl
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
 * Point top: the logged-in user's points, exchange, banners and courtesy status from the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class PointProcessorTest {
    private val fixture = ApiFixture()
    /**
     * One tracking instance is passed both to the plural-manage repository and to the processor.
     */
    private val eventSink = TrackingRepositoryImpl(AdobeAnalyticsTracker(), ApiFixture.slot(emptySet()), ApiFixture.slot(false))
    /**
     * The repositories' storage slots start null or empty, so no cached data can stand in for the
     * server's.
     */
    private val processor = PointProcessor(
        fixture.auth,
        PointDataRepositoryImpl(fixture.api, ApiFixture.slot(null)),
        UsageStatusRepositoryImpl(fixture.api, ApiFixture.slot(null), ApiFixture.slot(emptyMap()), ApiFixture.slot(null), fixture.flows.dealReadInfo),
        PluralManageRepositoryImpl(fixture.api, fixture.userStore, fixture.settings, fixture.flows, eventSink),
        eventSink,
        fixture.config,
    )
    /**
     * Unlimited capacity keeps effect sends from suspending; the test reads the channel only at
     * the end.
     */
    private val effects = Channel<PointTopEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    @Test
    fun theLoggedInUsersPointsAreShown() {
        runBlocking { fixture.login() }

        val states = runBlocking {
            // With analysis not required and a refresh requested, the whole load runs, and toList
            // waits for it to finish.
            processor.process(PointTopState(), effects, PointTopEvent.Initialize(analysisRequired = false, isRefreshScreen = true)).toList()
        }

        // The first state still holds Empty, which shows the data came from this run and not from
        // an earlier one.
        assertEquals(Resource.Empty, states.first().pointInquiryData)
        val shown = states.last()
        assertTrue(shown.pointInquiryData is Resource.Success)
        assertTrue(shown.pointExchangeInquiryData is Resource.Success)
        assertTrue(shown.loginAuth != null)
        // A null from tryReceive means the successful load sent no effect.
        assertEquals(null, effects.tryReceive().getOrNull())
    }
}
