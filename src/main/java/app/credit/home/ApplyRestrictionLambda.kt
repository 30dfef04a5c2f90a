/*
 * Two-step suspend lambda run with a SafetySettingResponse, which it does not read. When the
 * SwitchNetShoppingRestriction event has netShoppingRestricted set, it passes
 * CreditHomeAction.Retry to restrictionFlow; otherwise it finishes at once.
 */
package app.credit.home

import domain.SafetySettingResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ApplyRestrictionLambda(
    private val restriction: CreditHomeEvent.SwitchNetShoppingRestriction,
    private val restrictionFlow: bt.f_2<CreditHomeAction>,
    completion: Continuation<ApplyRestrictionLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (SafetySettingResponse, Continuation<Unit>) -> Any? {
    /**
     * Records the resume point: 0 for the first run and 1 after the Retry call has suspended. Any
     * other value makes invokeSuspend throw.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ApplyRestrictionLambda(
            restriction, restrictionFlow,
            completion as Continuation<ApplyRestrictionLambda>
        ) as Continuation<Unit>

    override fun invoke(response: SafetySettingResponse, completion: Continuation<Unit>): Any? =
        (create(response, completion) as ApplyRestrictionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                if (restriction.netShoppingRestricted) {
                    // Set before the call so that, if the call suspends, the resumed run enters
                    // branch 1. That branch only rethrows a failure and does not send Retry again.
                    label = 1
                    if (restrictionFlow.i(CreditHomeAction.Retry, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both when the restriction is off and when the Retry call returned without
        // suspending.
        return Unit
    }
}
