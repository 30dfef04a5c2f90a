/*
 * Copies a card user record with ecUsageRestricted set to the constructor's flag, leaving the
 * input unmodified.
 */
package app.cardusage

import app.model.CardSelfUserInfo

class CardFlagSetterB(private val flag: Boolean) : (CardSelfUserInfo) -> CardSelfUserInfo {
    override operator fun invoke(cardSelfUserInfo: CardSelfUserInfo): CardSelfUserInfo {
        return cardSelfUserInfo.copy(ecUsageRestricted = flag)
    }
}
