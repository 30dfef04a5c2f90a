/*
 * Holds the state transitions for the content change screen: each method returns a copy of the
 * given state with only the named fields replaced, leaving the passed state as it was.
 */
package zenrovan

import app.model.CardSelfUserInfo
import app.model.NotificationSettings

class SafetySettingStateReducer : ContentChangeStateUpdater {
    /**
     * The given input result replaces the previous one.
     */
    override fun withInputResult(
        state: ContentChangeState,
        inputResult: InputResult,
    ): ContentChangeState =
        state.copy(inputResult = inputResult)

    /**
     * Stores the working list and the initial snapshot together, because the save path later
     * merges these two lists.
     */
    override fun withUserLists(
        state: ContentChangeState,
        cardSelfUserList: List<CardSelfUserInfo>,
        initialCardSelfUserList: List<CardSelfUserInfo>,
        notificationSettingList: List<NotificationSettings>,
        hasAllCard: Boolean,
    ): ContentChangeState =
        state.copy(cardSelfUserList = cardSelfUserList, initialCardSelfUserList = initialCardSelfUserList, notificationSettingList = notificationSettingList, hasAllCard = hasAllCard)

    override fun withContentResults(
        state: ContentChangeState,
        cardSelfUserList: List<CardSelfUserInfo>,
        changedContentResult: ChangedContentResult,
        inputResult: InputResult?,
        hasContentChange: Boolean,
    ): ContentChangeState {
        val base = state.copy(cardSelfUserList = cardSelfUserList)
        // A null inputResult keeps the previous input rather than clearing it, so passing null
        // after an earlier input leaves that input in place.
        return if (inputResult == null) {
            base.copy(changedContentResult = changedContentResult, hasContentChange = hasContentChange)
        } else {
            base.copy(inputResult = inputResult, changedContentResult = changedContentResult, hasContentChange = hasContentChange)
        }
    }
}
