/*
 * Sends a LatestUsageReportAction.Load to the processor, starting from an empty State. It checks
 * the states emitted and the ShowDialog event put on the channel. The fixture never logs in, so
 * any read of the details reaches the server without a session and fails with SESSION_EXPIRED.
 * Both tests end by checking that the counting idling resource is back at zero, which shows the
 * processor's loading count was balanced on both error paths.
 */
package app.ui.latestusage

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.model.DailyUsageAmount
import app.repository.ApiFixture
import app.repository.ApiFixture.Companion.slot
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
 * The latest usage report's load: an action without the report's days or target day raises the
 * unknown-error dialog, and a failed read of the details (no session) the dialog that retries the
 * same load; loading ends either way.
 */
@RunWith(RobolectricTestRunner::class)
class LatestUsageReportRulesTest {
    private val fixture = ApiFixture()
    private val idling = CountingIdlingResource("LatestUsageReport")
    /**
     * The last slot is the fixture's shared flows.dealReadInfo, not a fresh one.
     */
    private val processor = LatestUsageReportStateProcessor(
        UsageStatusRepositoryImpl(fixture.api, slot(null), slot(emptyMap()), slot(null), fixture.flows.dealReadInfo),
        idling,
    )
    /**
     * Unlimited capacity means the processor's sends never suspend, so the tests can read the
     * dialog afterwards with tryReceive.
     */
    private val events = Channel<LatestUsageReportEvent>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun load(action: LatestUsageReportAction.Load): List<State> = runBlocking {
        // Blocks until the flow completes and returns every state it emitted.
        processor.process(State(), events, action).toList()
    }

    @Test
    fun anIncompleteLoadRaisesTheUnknownErrorDialog() {
        // The report's days are null, so the load cannot start a details read.
        load(LatestUsageReportAction.Load(null, "20240620"))

        // getOrThrow fails the test if no event was sent.
        val dialog = events.tryReceive().getOrThrow() as LatestUsageReportEvent.ShowDialog
        assertTrue(dialog.appError is ServiceError.Unknown)
        assertTrue(idling.isIdleNow)
    }

    @Test
    fun aFailedReadOffersTheSameLoadAgain() {
        // One day of 3300 for target day 20240620. This is enough for the load to go on and read
        // the details.
        val action = LatestUsageReportAction.Load(listOf(DailyUsageAmount("20240620", 3300L)), "20240620")

        val states = load(action)

        assertTrue(states.last().latestUsageDetails is Resource.Failure)
        // The day list is kept in the state even though the details read failed.
        assertEquals(listOf("20240620"), states.last().ymdList)
        val dialog = events.tryReceive().getOrThrow() as LatestUsageReportEvent.ShowDialog
        assertEquals(ApiErrorCode.SESSION_EXPIRED, (dialog.appError as ServiceError.ApiError).errorType)
        // The dialog carries the very action it came from, so a retry can process the same load
        // again.
        assertEquals(action, dialog.sourceEvent)
        assertTrue(idling.isIdleNow)
    }
}
