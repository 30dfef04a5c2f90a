/*
 * Suspend lambda that, given a CreditHomeState collector, emits a copy of the processor's current
 * state with tabIndex replaced. It then may pass a SendTrackStateAndOperationInfo action to
 * stateFlow. label has three live values: 0 for the first run, 1 after the emit suspended and 2
 * after the tracking call suspended. Resuming at 1 falls through to the tracking step, while
 * resuming at 2 returns.
 */
package app.credit.home

import app.model.ServiceType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchTabLambda(
    private val processor: CreditUserHomeStateProcessor,
    private val tabIndex: Int,
    private val stateFlow: bt.f_2<CreditHomeAction>,
    completion: Continuation<SwitchTabLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (FlowCollector<CreditHomeState>, Continuation<Unit>) -> Any? {
    private var scope: FlowCollector<CreditHomeState>? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SwitchTabLambda(
            processor, tabIndex, stateFlow,
            completion as Continuation<SwitchTabLambda>
        )
        lambda.scope = value as FlowCollector<CreditHomeState>?
        return lambda as Continuation<Unit>
    }

    override fun invoke(collector: FlowCollector<CreditHomeState>, completion: Continuation<Unit>): Any? =
        (create(collector, completion) as SwitchTabLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val collector: FlowCollector<CreditHomeState> = scope as FlowCollector<CreditHomeState>
                // The state is read from processor.state when the body runs, not captured when the
                // lambda was built.
                val newState: CreditHomeState = processor.state.copy(tabIndex = tabIndex)
                label = 1
                if (collector.emit(newState, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val selectedTabType: ServiceType
        // Tracking is sent when processor.state.tabIndex, read after the emit, is null or differs
        // from tabIndex. For example, with a state tabIndex of 1 and a tabIndex of 0, it sends
        // FirstTab.
        val shouldSendTrackState: Boolean = !processor.state.tabIndex.let { it: Int? -> it != null && it == tabIndex }
        if (shouldSendTrackState) {
            // Any tabIndex other than 0, including negative values, maps to SecondTab.
            selectedTabType = if (tabIndex == 0) {
                ServiceType.FirstTab
            } else {
                ServiceType.SecondTab
            }
            label = 2
            if (stateFlow.i(CreditHomeAction.SendTrackStateAndOperationInfo(selectedTabType), this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached when no tracking is needed or when the tracking call returned without
        // suspending.
        return Unit
    }
}
