/*
 * Builds each new ContentChangeState as a copy of the given one, replacing only the fields passed
 * to that method and keeping every other field. withCardUserLists also marks the state initialized
 * and stores the initial self-user list beside the current one, so a later save can merge the two.
 */
package cardnotification.ui

import app.model.CardSelfUserInfo
import app.model.NotificationSettings

class CardNotificationStateReducer : StateUpdater {
    override fun withInputResult(state: ContentChangeState, inputResult: InputResult): ContentChangeState {
        return state.copy(
            inputResult = inputResult
        )
    }

    override fun withCardUserLists(
        state: ContentChangeState,
        cardSelfUserList: List<CardSelfUserInfo>,
        notificationSettingList: List<NotificationSettings>,
        initialCardSelfUserList: List<CardSelfUserInfo>
    ): ContentChangeState {
        return state.copy(
            isInitialized = true,
            cardSelfUserList = cardSelfUserList,
            initialCardSelfUserList = initialCardSelfUserList,
            notificationSettingList = notificationSettingList
        )
    }

    override fun withContentChange(
        state: ContentChangeState,
        cardSelfUserList: List<CardSelfUserInfo>,
        changedContentResult: ChangedContentResult,
        inputResult: InputResult?,
        hasContentChange: Boolean
    ): ContentChangeState {
        // A null inputResult keeps the previous inputResult in the state rather than clearing it,
        // while any non-null value replaces it.
        return if (inputResult == null) {
            state.copy(
                cardSelfUserList = cardSelfUserList,
                changedContentResult = changedContentResult,
                hasContentChange = hasContentChange
            )
        } else {
            state.copy(
                cardSelfUserList = cardSelfUserList,
                inputResult = inputResult,
                changedContentResult = changedContentResult,
                hasContentChange = hasContentChange
            )
        }
    }
}
