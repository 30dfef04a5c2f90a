/*
 * Suspend lambda run with a ServiceError. It wraps that error, together with the
 * SwitchNetShoppingRestriction event, in CreditHomeAction.ShowErrorDialog and passes the action to
 * restrictionFlow. It finishes once that call returns or resumes.
 */
package app.credit.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.auth.state.ServiceError

internal class EmitRestrictionStateLambda(
    private val restrictionFlow: bt.f_2<CreditHomeAction>,
    private val restriction: CreditHomeEvent.SwitchNetShoppingRestriction,
    completion: Continuation<EmitRestrictionStateLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (ServiceError, Continuation<Unit>) -> Any? {
    /**
     * Set only by create; invoke always goes through create, so the body finds the error it was
     * invoked with.
     */
    private var serviceError: ServiceError? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = EmitRestrictionStateLambda(
            restrictionFlow, restriction,
            completion as Continuation<EmitRestrictionStateLambda>
        )
        // Stores the argument on the new instance, not on this one, so each invocation keeps its
        // own error.
        lambda.serviceError = value as ServiceError?
        return lambda as Continuation<Unit>
    }

    override fun invoke(error: ServiceError, completion: Continuation<Unit>): Any? =
        (create(error, completion) as EmitRestrictionStateLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val error: ServiceError = serviceError as ServiceError
                // Set before the call so that a resume after suspension goes to branch 1. That
                // branch rethrows a failed result instead of sending the dialog action again.
                label = 1
                if (restrictionFlow.i(CreditHomeAction.ShowErrorDialog(error, restriction), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
