package lordelio

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * セキュリティ設定取得結果をリセットしたステートを通知する.
 */
internal suspend fun FlowCollector<LordeLioState>.getSafetySettingDataStep2(
    processor: LordeLioProcessor,
    state: LordeLioState,
) {
    // Decrements the idling counter before emitting, so it drops once per call.
    processor.idlingHelper.decrement()
    // Resets the fetch status to Empty and keeps all other fields.
    emit(state.copy(getSafetySettingStatus = Resource.Empty))
}
