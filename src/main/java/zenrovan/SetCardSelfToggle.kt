package zenrovan

import app.model.CardSelfUserInfo

class SetCardSelfToggle(private val flag: Boolean) : (CardSelfUserInfo) -> CardSelfUserInfo {
  /**
   * Returns a copy with notification enabled set to the flag.
   */
  override fun invoke(user: CardSelfUserInfo) = user.copy(notificationEnabled = flag)
}
