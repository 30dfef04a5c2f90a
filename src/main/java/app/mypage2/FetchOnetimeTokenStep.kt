/*
 * Emits the initial state once with onetimeTokenStatus set to Resource.Empty, replacing any
 * earlier token result and leaving every other field unchanged.
 */
package app.mypage2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * ワンタイムトークン取得開始ステップ
 */
private class FetchOnetimeTokenStep(
    val collector: FlowCollector<MyPageState>,
    val initialState: MyPageState,
)

private suspend fun FetchOnetimeTokenStep.invoke() {
    collector.emit(
        initialState.copy(
            onetimeTokenStatus = Resource.Empty,
        ),
    )
}
