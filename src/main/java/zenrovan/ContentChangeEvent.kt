/*
 * Defines the inputs to the content-change processor: a start signal, an initial load of users and
 * settings, and amount or toggle changes for all cards, the user themself and each family member.
 */
package zenrovan

import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import ui.core.AuthStoreEvent

sealed class ContentChangeEvent : AuthStoreEvent{
  object Started: ContentChangeEvent()

  data class InitState(val cardSelfUserList : List<CardSelfUserInfo>, val notificationSettingList: List<NotificationSettings>, val hasAllCard: Boolean): ContentChangeEvent()

  /**
   * The amount arrives as raw String text, and focus reports the field's focus state at the same
   * time.
   */
  data class AllCardNotificationAmountCheck(
    val allCardNotificationAmount: String,
    val focus: Boolean
  ) : ContentChangeEvent()

  data class AllCardNotificationToggleCheck(val isChecked: Boolean) : ContentChangeEvent()

  data class MySelfAmountCheck(val mySelfAmount: String, val focus: Boolean) : ContentChangeEvent()

  data class MySelfToggleCheck(val isChecked: Boolean) : ContentChangeEvent()

  /**
   * Family events carry userSerialNumber, the same key used by the InputResult and
   * ChangedContentResult maps.
   */
  data class FamilyAmountCheck(
    val userSerialNumber: String,
    val familyAmount: String,
    val focus: Boolean
  ) : ContentChangeEvent()

  data class FamilyToggleCheck(val userSerialNumber: String, val isChecked: Boolean) : ContentChangeEvent()

}
