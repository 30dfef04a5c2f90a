package lordelio

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * セキュリティ設定取得結果をリセットしたステートを通知する.
 */
internal suspend fun FlowCollector<LordeLioState>.getSafetySettingDataStep2(
    processor: LordeLioProcessor2,
    state: LordeLioState,
) {
    // Increments the idling counter before emitting; the completion handler takes it down again.
    processor.lordeLioScreenIdlingResource.increment()
    // Resets the fetch status to Empty and keeps all other fields.
    emit(state.copy(getSafetySettingStatus = Resource.Empty))
}
