/*
 * Maps user info to a copy whose notificationEnabled equals the captured flag.
 */
package zenrovan

import app.model.CardSelfUserInfo

class NotificationFlagLambda(private val enabled: Boolean) : (CardSelfUserInfo) -> CardSelfUserInfo {
    override fun invoke(info: CardSelfUserInfo) = info.copy(notificationEnabled = enabled)
}
