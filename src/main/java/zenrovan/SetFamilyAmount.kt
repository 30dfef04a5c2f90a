/*
 * Function object that returns a copy of the user info with only the notification amount replaced.
 */
package zenrovan

import app.model.CardSelfUserInfo

class SetFamilyAmount(private val amount: String?) : (CardSelfUserInfo) -> CardSelfUserInfo {
  /**
   * The value given is stored as the notification amount.
   */
  override fun invoke(user: CardSelfUserInfo) = user.copy(notificationAmount = amount)
}
