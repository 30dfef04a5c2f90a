/*
 * Reloads the page by first emitting a copy of the state with the items cleared and both resources
 * reset to Empty, then running card cell loading and user cell loading through the processor in
 * that order.
 */
package app.mypage2

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.EmitState
import app.auth.state.Resource

class UserInfoLoader(
    private val state: MyPageState,
    private val processor: MyPageProcessor,
) {
    suspend operator fun invoke(scope: FlowCollector<MyPageState>) {
        val emptyItems = MyPageItems()
        EmitState.of(
            scope,
            state.copy(
                myPageItems = emptyItems, variousChangeJudgeData = Resource.Empty, userInfo = Resource.Empty
            ), true,
        ).then(processor::loadCardCells)
            .then(processor::loadUserCells)
    }
}
