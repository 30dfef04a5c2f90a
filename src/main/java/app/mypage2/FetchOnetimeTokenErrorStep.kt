/*
 * Fetches the external-site one-time token through the settings repository, then emits the initial
 * state once with onetimeTokenStatus set to that result.
 */
package app.mypage2

import kotlinx.coroutines.flow.FlowCollector

/**
 * ワンタイムトークンを取得して状態に反映するステップ
 */
private class FetchOnetimeTokenErrorStep(
    val collector: FlowCollector<MyPageState>,
    val initialState: MyPageState,
    val repository: MyPageProcessor,
)

private suspend fun FetchOnetimeTokenErrorStep.invoke() {
    collector.emit(
        initialState.copy(
            onetimeTokenStatus = repository.settingsRepository.getExternalSiteOnetimeToken(),
        ),
    )
}
