/*
 * Fetches the usage notice safety setting from the repository and emits the state merged with it
 * through the navigator's reducer.
 */
package app.cardusage.notification

import app.model.NoticeCategory
import kotlinx.coroutines.flow.FlowCollector

/**
 * 利用通知設定を取得し、状態に反映して発行。
 */
internal suspend fun FlowCollector<State>.fetchUsageNotice(
    state: State,
    processor: CardUsageNotificationProcessor2
) {
    // The category is fixed to USE_NOTICE, and the whole returned resource goes to the reducer.
    val newResponse = processor.repository.getSafetySetting(NoticeCategory.USE_NOTICE)
    // 取得結果を状態に反映
    emit(
        processor.navigator.withUpdatedSafetySetting(
            state,
            resource = newResponse
        )
    )
}
