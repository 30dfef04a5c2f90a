/*
 * The actions of the usage home's initial load. InitialDisplayLoadAction and
 * InitialDisplayLoadErrorAction increment and decrement the screen's idling resource, so they must
 * run as a pair to bring the count back. InitialDisplayLoadStepsAction runs eight actor load steps
 * in sequence, threading the state from one step to the next and emitting it after each.
 * ErrorCheckAction then looks at the finished state and sends at most one ShowDialog event.
 * HandleScreenResumedAction only sends the analytics event.
 */
package app.usagestatus.usagehome

import app.auth.state.Resource
import app.model.UsageHomeAnalytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start of the initial load: the screen's idling resource counts it as busy.
 */
fun InitialDisplayLoadAction(actor: UsageHomeActor): suspend FlowCollector<UsageHomeState>.() -> Unit = {
    actor.usageHomeScreenIdlingResource.increment()
}

/**
 * Runs the load steps in order, each on the state the previous one returned (a failed step's
 * state included), and emits the state after each step.
 */
fun InitialDisplayLoadStepsAction(
    state: UsageHomeState,
    actor: UsageHomeActor,
): suspend FlowCollector<UsageHomeState>.() -> Unit = {
    var current = state
    val steps: List<suspend (UsageHomeState) -> Outcome<UsageHomeState, UsageHomeState>> = listOf(
        actor::loadPlan, actor::loadUsage, actor::loadSettings, actor::loadOverview,
        actor::loadAlerts, actor::loadHistory, actor::loadUsageDetails, actor::loadStatus,
    )
    for (step in steps) {
        // Outcome exposes state as Any?, so it is cast here. Both Success and Failure carry a
        // UsageHomeState, so a failed step does not stop the loop. A step returning some other
        // type would throw ClassCastException.
        current = step(current).state as UsageHomeState
        // Emitting after every step means eight emissions, so the screen fills in part by part
        // instead of waiting for the last step.
        emit(current)
    }
}

/**
 * After the last step: a failed part shows the error dialog, which can resend the action.
 */
class ErrorCheckAction(
    private val effectChannel: Channel<UsageHomeEvent>,
    private val sourceEvent: UsageHomeAction,
) : suspend (UsageHomeState) -> Unit {
    override suspend fun invoke(state: UsageHomeState) {
        // The check goes on only when isAnyLoading is true and none of the seven parts is still
        // Resource.Empty. Otherwise no dialog is sent.
        if (!state.isAnyLoading || !state.isLoadFinished()) return
        val error = listOf(
            state.paymentHistory, state.bonusDetails, state.skipDetails, state.courtesyStatus,
            state.creditLine, state.webFinanceMenuSettings, state.contractInquiryMenu,
        ).firstNotNullOfOrNull { (it as? Resource.Failure<*>)?.error } ?: return
        // Only the first failure in the list order is shown. Example: if paymentHistory and
        // creditLine both failed, paymentHistory's error goes out. The source event is passed
        // along so the dialog can resend it.
        effectChannel.send(UsageHomeEvent.ShowDialog(error, sourceEvent))
    }

    private fun UsageHomeState.isLoadFinished(): Boolean =
        paymentHistory !is Resource.Empty && bonusDetails !is Resource.Empty && skipDetails !is Resource.Empty &&
            courtesyStatus !is Resource.Empty && creditLine !is Resource.Empty &&
            webFinanceMenuSettings !is Resource.Empty && contractInquiryMenu !is Resource.Empty
}

/**
 * End of the initial load (also when it fails): the idling resource is idle again.
 */
fun InitialDisplayLoadErrorAction(actor: UsageHomeActor): suspend FlowCollector<UsageHomeState>.(Throwable?) -> Unit = {
    actor.usageHomeScreenIdlingResource.decrement()
}

/**
 * The screen was shown again: reports the screen to analytics; the state stays as it is.
 */
fun HandleScreenResumedAction(effectChannel: Channel<UsageHomeEvent>): suspend FlowCollector<UsageHomeState>.() -> Unit = {
    effectChannel.send(UsageHomeEvent.SendTrackStateAndOperationInfo(UsageHomeAnalytics))
}
