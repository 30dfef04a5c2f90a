/*
 * Runs the usage home actor directly and checks the state it ends in and any event it sends. The
 * actor uses the real usage status and web menu repositories over an ApiFixture's API. reload
 * feeds a fresh UsageHomeState and the reload action to process and keeps the last state the flow
 * emits. Events land in the unlimited effects channel and are read afterwards with tryReceive, and
 * the counting idling resource must be back at idle once loading ends. Only the first test logs
 * in, so the second meets the API with no session.
 */
package app.usagestatus.usagehome

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.Resource
import app.model.ApiErrorCode
import app.auth.state.ServiceError
import app.di.wrap.ValueGetter
import app.model.LoginAuth
import app.repository.ApiFixture
import app.repository.ApiFixture.Companion.slot
import app.repository.UsageStatusRepositoryImpl
import app.repository.WebMenuSettingsRepositoryImpl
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
 * The usage home (usage tab) loads through its actor and the real repositories against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class UsageHomeJobTest {
    private val fixture = ApiFixture()
    private val idling = CountingIdlingResource("UsageHome")
    private val actor = UsageHomeActor(
        UsageStatusRepositoryImpl(fixture.api, slot(null), slot(emptyMap()), slot(null), fixture.flows.dealReadInfo),
        WebMenuSettingsRepositoryImpl(fixture.api, slot(null), fixture.flows.dealReadInfo as ValueGetter<LoginAuth?>),
        idling,
    )
    /**
     * Unlimited, so the actor's sends never wait for a reader; the tests read it only after the
     * flow has finished.
     */
    private val effects = Channel<UsageHomeEvent>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun reload(): UsageHomeState = runBlocking {
        // Collects the whole flow; last() throws if the actor emits no state at all.
        actor.process(UsageHomeState(), effects, UsageHomeAction.ReloadUsageHomeAction).toList().last()
    }

    @Test
    fun theUsageTabShowsEachMonthsPayment() {
        runBlocking { fixture.login() }

        val state = reload()

        // The months arrive newest first, as four-digit year and two-digit month indexes.
        val months = (state.paymentHistory as Resource.Success).data.detailMenuList
        assertEquals(listOf("202407", "202406", "202405", "202404"), months.map { it.targetIndex })
        assertEquals(37620L, months.first { it.targetIndex == "202405" }.chargeAmount)
        assertTrue(state.creditLine is Resource.Success)
        // A failed tryReceive means the successful load sent no event.
        assertTrue(effects.tryReceive().isFailure)
        assertTrue(idling.isIdleNow)
    }

    @Test
    fun withoutASessionTheErrorDialogOffersTheReloadAgain() {
        // No login happens before this reload, so the repositories call the API without a session.
        val state = reload()

        assertTrue(state.paymentHistory is Resource.Failure)
        val dialog = effects.tryReceive().getOrThrow() as UsageHomeEvent.ShowDialog
        assertEquals(ApiErrorCode.SESSION_EXPIRED, (dialog.appError as ServiceError.ApiError).errorType)
        // The dialog carries the reload action the test just sent as its source event.
        assertEquals(UsageHomeAction.ReloadUsageHomeAction, dialog.sourceEvent)
        assertTrue(idling.isIdleNow)
    }
}
