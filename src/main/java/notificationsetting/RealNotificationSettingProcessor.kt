/*
 * Turns notification actions into state flows by reading the repository.
 */
package notificationsetting

import ui.core.ActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.OrderSession

class NotificationSettingProcessor(
    internal val repository: OrderSession,
): NotificationSettingEffectProcessor {

    override suspend fun process(
        state: State,
        events: ActionFlow<Any>,
        action: NotificationSettingAction
    ): Flow<State> {
        // Because the when is exhaustive, each new action needs its own branch.
        return when(action) {
            is NotificationSettingAction.LoadNotificationSettingAction -> {
                // The flow is cold, so the repository is read only once collected; state and
                // events are unused.
                flow {
                    loadLoginUserDataCacheCoroutine(this@NotificationSettingProcessor)
                }
            }
        }
    }
}
