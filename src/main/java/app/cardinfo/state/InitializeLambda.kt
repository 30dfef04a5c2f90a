/*
 * Starts the card info state by handing the current state to EmitState with the
 * InitializeLoginAuthRef step chained on it. That step looks up the login auth through the
 * processor's use case and writes it into a copied state.
 */
package app.cardinfo.state

import app.navigation.EmitState
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.flow.FlowCollector

internal class InitializeLambda(
    private val state: CardInfoContract.State,
    private val processor: CardInfoStateProcessor
) {
    suspend fun run(collector: FlowCollector<CardInfoContract.State>) {
        EmitState.factory
            .of(
                collector,
                state,
                true
            )
            .apply {
                this then InitializeLoginAuthRef(processor)
            }
    }

    internal class InitializeLoginAuthRef(
        private val processor: CardInfoStateProcessor
    ) {
        // 로그인 인증 정보가 있으면 Right, 없으면 loginAuth 를 비운 Left
        operator fun invoke(state: CardInfoContract.State): Either<CardInfoContract.State, CardInfoContract.State> {
            return processor.useCase
                .getLoginAuth()
                ?.let {
                    state.copy(
                        loginAuth = it
                    )
                }?.right() ?: state
                .copy(
                loginAuth = null
            ).left()
        }
    }

}
