/*
 * Suspend lambda taking a CreditHomeState collector that forwards the AnyEventActioned event's
 * trackActionType to the processor's analyticsTracker. It emits nothing and completes in one step
 * without suspending.
 */
package app.credit.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

internal class AnyEventActionedSuspend(
    private val action: CreditHomeEvent.AnyEventActioned,
    private val processor: CreditUserHomeStateProcessor,
    completion: Continuation<AnyEventActionedSuspend>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (FlowCollector<CreditHomeState>, Continuation<Unit>) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AnyEventActionedSuspend(
            action, processor,
            completion as Continuation<AnyEventActionedSuspend>
        ) as Continuation<Unit>

    /**
     * Each invoke makes a fresh instance through create and then runs that instance's body at
     * once.
     */
    override fun invoke(collector: FlowCollector<CreditHomeState>, completion: Continuation<Unit>): Any? =
        (create(collector, completion) as AnyEventActionedSuspend).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // A null trackActionType means nothing is tracked, and the lambda still completes with
        // Unit.
        action.trackActionType?.let { processor.analyticsTracker.track(it) }
        return Unit
    }
}
