/*
 * Declares operations that derive a new ContentChangeState from an existing one, each replacing
 * one related group of fields while the other fields are kept.
 */
package zenrovan

import app.model.CardSelfUserInfo
import app.model.NotificationSettings

/* Updater for ContentChangeState. */
interface ContentChangeStateUpdater {
  fun withInputResult(
    state: ContentChangeState,
    inputResult: InputResult
  ): ContentChangeState

  fun withUserLists(
    state: ContentChangeState,
    cardSelfUserList : List<CardSelfUserInfo>,
    initialCardSelfUserList: List<CardSelfUserInfo>,
    notificationSettingList: List<NotificationSettings>,
    hasAllCard: Boolean
  ):ContentChangeState

  /**
   * Unlike withInputResult, this method takes a nullable inputResult.
   */
  fun withContentResults(
    state: ContentChangeState,
    cardSelfUserList : List<CardSelfUserInfo>,
    changedContentResult: ChangedContentResult,
    inputResult: InputResult?,
    hasContentChange:Boolean
  ): ContentChangeState
}
