/*
 * Sends the edited safety settings to the user source and emits the state carrying the returned
 * status, which collectEventsCoroutine later folds into a success or error effect.
 */
package zenrovan

import app.card.selfuser.mergeUpdatedSelfUsers
import app.model.SettingsUpdate
import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.ZenroVanChangeProcessor
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ContentChangeState>.updateSafetySettingWithSaveCoroutine(
    processor: ZenroVanChangeProcessor,
    state: ContentChangeState,
) {
    val triggerResult = processor.userSource.updateSafetySetting(
        SettingsUpdate.LordeLio(
            notificationSettingList = state.notificationSettingList,
            cardSelfUserList        = mergeUpdatedSelfUsers(
                state.initialCardSelfUserList,
                state.cardSelfUserList,
            ),
        )
    )
    emit(
        state.copy(
            updateSafetySettingStatus = triggerResult,
        )
    )
}
