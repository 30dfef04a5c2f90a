/*
 * Suspend lambda run with the current CreditHomeState that reacts to a
 * SwitchNetShoppingRestriction event by folding the state's updateSafetySetting resource. It
 * builds ApplyRestrictionLambda, which takes a SafetySettingResponse, and
 * EmitRestrictionStateLambda, which takes a ServiceError. Both share this event and
 * restrictionFlow, and both are handed to foldResourceAsyncDefault.
 */
package app.credit.home

import domain.SafetySettingResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.auth.state.Resource
import resource.foldResourceAsyncDefault

internal class SwitchNetShoppingRestrictionLambda(
    private val restriction: CreditHomeEvent.SwitchNetShoppingRestriction,
    private val restrictionFlow: bt.f_2<CreditHomeAction>,
    completion: Continuation<SwitchNetShoppingRestrictionLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (CreditHomeState, Continuation<Unit>) -> Any? {
    /**
     * Holds the CreditHomeState given to invoke; it is set only in create, on the fresh instance.
     */
    private var scope: CreditHomeState? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SwitchNetShoppingRestrictionLambda(
            restriction, restrictionFlow,
            completion as Continuation<SwitchNetShoppingRestrictionLambda>
        )
        lambda.scope = value as CreditHomeState?
        return lambda as Continuation<Unit>
    }

    override fun invoke(state: CreditHomeState, completion: Continuation<Unit>): Any? =
        (create(state, completion) as SwitchNetShoppingRestrictionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val state: CreditHomeState = scope as CreditHomeState
                // Moves to 1 before the fold so that a resume after suspension only rethrows a
                // failure and returns Unit. The fold is not run a second time.
                label = 1
                val updateSafetySetting: Resource<SafetySettingResponse> = state.updateSafetySetting
                // Both get a null completion because they are only built as function values here.
                // Any later run goes through their invoke, which makes a new instance via create.
                val apply = ApplyRestrictionLambda(restriction, restrictionFlow, null)
                val emit = EmitRestrictionStateLambda(restrictionFlow, restriction, null)
                // mask 4 leaves the third argument at its default
                if (updateSafetySetting.foldResourceAsyncDefault(apply, emit, null, this, 4) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when the fold finished without suspending.
        return Unit
    }
}
