/*
 * Runs the debit home's initial display load job once, for the Initialize event, on a hand-built
 * HomeState, and collects every effect it sends. The job gets an unlimited channel, so each effect
 * is buffered during the run and read only after the channel is closed. The list that comes back
 * is compared whole, so any extra dialog fails the test.
 */
package jp.co.jaldevik.my.ui.home.debit

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import debit.home.HomeEffect
import debit.home.HomeEvent
import debit.home.HomeState
import debit.home.InitialDisplayLoadJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The debit home's error dialogs after the initial load: the first failed section only, and a
 * failed point inquiry only when its error counts as an app error.
 */
class DebitHomeErrorDialogRulesTest {
    private fun dialogsFor(state: HomeState): List<HomeEffect> = runBlocking {
        val effects = Channel<HomeEffect>(Channel.UNLIMITED)
        // The job is built with the channel and the event, then run against the state.
        InitialDisplayLoadJob(effects, HomeEvent.Initialize).run(state)
        // Closing the channel lets the for loop end after the last buffered effect instead of
        // waiting inside runBlocking.
        effects.close()
        val sent = mutableListOf<HomeEffect>()
        for (effect in effects) sent += effect
        sent
    }

    @Test
    fun onlyTheFirstFailedSectionRaisesADialog() {
        val sent = dialogsFor(
            HomeState(
                overdraftHistory = Resource.Failure(ServiceError.NoNetwork),
                courtesyStatus = Resource.Failure(ServiceError.NoData),
            )
        )
        // Overdraft history fails with NoNetwork and courtesy status with NoData; only the
        // NoNetwork dialog comes back, tagged with Initialize.
        assertEquals(listOf(HomeEffect.ShowErrorDialog(ServiceError.NoNetwork, HomeEvent.Initialize)), sent)
    }

    @Test
    fun aPointInquiryErrorRaisesADialogUnlessItIsAClosedOrUnavailableApi() {
        // Here SERVICE_UNAVAILABLE plays the closed case that API_CLOSED plays in the credit test;
        // it too sends nothing.
        val closed = ServiceError.ApiError(ApiErrorCode.SERVICE_UNAVAILABLE, null, null)
        assertEquals(emptyList<HomeEffect>(), dialogsFor(HomeState(pointInquiry = Resource.Failure(closed))))

        val expired = ServiceError.ApiError(ApiErrorCode.SESSION_EXPIRED, null, null)
        assertEquals(
            listOf(HomeEffect.ShowErrorDialog(expired, HomeEvent.Initialize)),
            dialogsFor(HomeState(pointInquiry = Resource.Failure(expired))),
        )
    }
}
