/*
 * Starts the safety setting load inside a flow: it emits a loading state first, then runs the
 * processor's two fetches one after the other.
 */
package accountbalance.notification

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

internal class GetSafetySettingDataFlowLambda(
    private val state: SafetySettingState,
    private val processor: AccountBalanceNotificationProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<SafetySettingState>) {
        // With both resources reset to Empty, the emitted state reports isLoading() as true; the
        // account balance fetch is chained before the notification state fetch.
        EmitState.factory.of(
            collector = collector,
            value = state.copy(safetySetting = Resource.Empty, accountDataInquiry = Resource.Empty),
            emit = true
        ).then(processor::fetchAccountBalance)
            .then(processor::fetchNotificationState)
    }
}
