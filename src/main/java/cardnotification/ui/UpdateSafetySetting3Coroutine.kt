/*
 * Sends the usage-notification settings to the user repository and emits a copy of the captured
 * state whose updateSafetySettingStatus holds the repository's result. The self-user list it sends
 * is built by mergeUpdatedSelfUsers from the initial and current lists held in the state. Every
 * other field of the captured state is emitted unchanged.
 */
package cardnotification.ui

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.CardNotificationContentChangeProcessor
import app.card.selfuser.mergeUpdatedSelfUsers
import app.model.SettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateSafetySetting3Coroutine(
    private val processor: CardNotificationContentChangeProcessor,
    private val state: ContentChangeState
) {
    suspend operator fun invoke(flowCollector: FlowCollector<ContentChangeState>) {
        val newState = state.copy(
            updateSafetySettingStatus = with(processor) {
                userRepository.updateSafetySetting(
                    SettingsUpdate.UsageNotification(
                        notificationSettingList = state.notificationSettingList,
                        cardSelfUserList = mergeUpdatedSelfUsers(
                            initialCardSelfUserList = state.initialCardSelfUserList,
                            updateCardSelfUserList = state.cardSelfUserList
                        )
                    )
                )
            }
        )
        flowCollector.emit(
            value = newState
        )
    }
}
