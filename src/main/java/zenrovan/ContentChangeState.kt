/*
 * Holds an immutable snapshot of the feature: the current and initial user lists, the notification
 * settings, the validation and change results, and the status of the safety-setting update.
 */
package zenrovan

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.MviState

data class ContentChangeState(
  val isLoading: Boolean,
  val cardSelfUserList: List<CardSelfUserInfo>,
  val initialCardSelfUserList: List<CardSelfUserInfo>,
  val notificationSettingList: List<NotificationSettings>,
  val inputResult: InputResult,
  val changedContentResult: ChangedContentResult,
  val hasContentChange: Boolean,
  val updateSafetySettingStatus: Resource<SafetySetting?>,
  val hasAllCard: Boolean
  ) : MviState
