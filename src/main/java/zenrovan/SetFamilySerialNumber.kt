package zenrovan

import app.model.CardSelfUserInfo

class SetFamilySerialNumber(private val serialNumber: String?) : (CardSelfUserInfo) -> CardSelfUserInfo {
  /**
   * Despite the name, the value given is stored as the notification amount.
   */
  override fun invoke(p1: CardSelfUserInfo) = p1.copy(notificationAmount = serialNumber)
}
