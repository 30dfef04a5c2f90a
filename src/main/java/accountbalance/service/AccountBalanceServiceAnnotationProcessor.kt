/*
 * Turns annotation effects into a flow of annotation states: NoOp runs
 * AnnotationInitializeCoroutine, which emits one state, and any other effect throws
 * IllegalArgumentException.
 */
package accountbalance.service

import ui.core.ActionFlow
import repository.OrderSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AccountBalanceServiceAnnotationProcessor(
    val dependencies: OrderSession,
) : AnnotationProcessor {
    override suspend fun process(
        state: AnnotationState,
        actionFlow: ActionFlow<Any>,
        event: AnnotationEffect,
    ): Flow<AnnotationState> =
        when (event) {
            is AnnotationEffect.NoOp -> flow {
                // The coroutine's invoke is a member extension on FlowCollector, so with brings it
                // into scope to emit into this flow.
                with(AnnotationInitializeCoroutine(this@AccountBalanceServiceAnnotationProcessor)) {
                    this@flow.invoke()
                }
            }
            else -> throw IllegalArgumentException(event.toString())
        }
}
