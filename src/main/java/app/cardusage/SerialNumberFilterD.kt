/*
 * Predicate that matches a card user record whose userSerialNumber equals the given serial number
 * under string equality.
 */
package app.cardusage

import app.model.CardSelfUserInfo

class SerialNumberFilterD(private val serialNumber: String) : (CardSelfUserInfo) -> Boolean {
    override operator fun invoke(cardSelfUserInfo: CardSelfUserInfo): Boolean {
        return cardSelfUserInfo.userSerialNumber == serialNumber
    }
}
