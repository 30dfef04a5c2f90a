/*
 * Fetches the OVER_LIMIT safety setting from the processor's data source, has the reducer apply it
 * to the given state, and emits the result.
 */
package lordelio

import app.model.NoticeCategory
import kotlinx.coroutines.flow.FlowCollector

/**
 * 利用金額アラートのセキュリティ設定を取得し、ステートに適用して通知する.
 */
internal suspend fun FlowCollector<LordeLioState>.getSafetySettingDataStep3(
    processor: LordeLioProcessor2,
    state: LordeLioState,
) {
    val resource = processor.dataSource.getSafetySetting(NoticeCategory.OVER_LIMIT)
    val newState = processor.reducer.applySafetySettingStatus(state, resource)
    emit(newState)
}
