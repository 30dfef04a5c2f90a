/*
 * Fetches the security level through the action runner and maps the outcome to state and effects.
 * On success it renews the plan, increments the idling resource, passes emitDelay a success state
 * with the circle state cleared, then emits the success state again with a circle status built
 * from the statuses, and decrements the resource. On failure it emits a failure state and sends an
 * error dialog effect that carries the start event.
 */
package debit.home

import app.ui.extensions.emitDelay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource
import app.home.cards.SafeSettingCircleProgressStatus

internal suspend fun FlowCollector<HomeState>.handleHomeBSupportTabStartFlow(processor: DebitUserHomeStateProcessor,
                                                    events: Channel<HomeEffect>,
                                                    event: HomeEvent.Start) {
    val loadMessageResponse = processor.actionRunner.getSecurityLevel()
    loadMessageResponse.tapEachAsync(
        success = { resultCode ->
            processor.debitStatusRepository.renewPlan()
            processor.bSettingStatusCircleIdlingResource.increment()
            // セキュリティレベルのサーバーとの通信が完了した時のみ画面の更新を行う
            val newState = processor.state.copy(
                securityLevelData = Resource.Success(resultCode),
                safetySettingCircleState = null
            )
            emitDelay(newState, 100L)
            val statuses = newState.securityLevelData.getData()

            emit(
                processor.state.copy(
                    securityLevelData = Resource.Success(resultCode),
                        safetySettingCircleState = statuses?.let {
                        // Stays null if getData returns null or loginAuth is null; return@let null
                        // exits only the let block.
                        SafeSettingCircleProgressStatus.fromStatuses(
                            it,
                            newState.loginAuth ?: return@let null
                        )
                    }
                )
            )
            processor.bSettingStatusCircleIdlingResource.decrement()
        },
        failure = { failure ->
            emit(
                processor.state.copy(
                    securityLevelData = Resource.Failure(failure)
                )
            )
            events.send(HomeEffect.ShowErrorDialog(appError = failure, sourceEvent = event))
        }
    )
}
