package zenrovan

import app.model.CardSelfUserInfo

class MatchUserSerialNumber(private val serialNumber: String?) :
  (CardSelfUserInfo) -> Boolean {
  /**
   * A null serial number matches only users whose serial number is also null.
   */
  override fun invoke(user: CardSelfUserInfo) = user.userSerialNumber == serialNumber
}
