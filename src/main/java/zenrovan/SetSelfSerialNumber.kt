package zenrovan

import app.model.CardSelfUserInfo

class SetSelfSerialNumber(private val amount: String?) : (CardSelfUserInfo) -> CardSelfUserInfo {
  /**
   * Despite the name, the value given is stored as the notification amount.
   */
  override fun invoke(user: CardSelfUserInfo) = user.copy(notificationAmount = amount)
}
