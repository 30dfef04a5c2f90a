/*
 * Derives the home safety-setting card flags from a SafetySetting. Both toggles come from its
 * first card self user, and the details-setting flag needs both list checks on the whole list to
 * pass.
 */
package app.home.cards

import extensions.getFirstCardSelfUser
import app.model.SafetySetting
import restriction.needUpdate
import restriction.requiredAccess

data class HomeBSafeSetCardInfo(
    val cardRestrictedToggleSwitch: Boolean = false,
    val canCardRestrictionDetailsSetting: Boolean = false,
    val netShoppingRestrictedToggleSwitch: Boolean = false,
) {
    /**
     * A null setting returns this unchanged, so the earlier flags survive a missing update.
     */
    fun copyWith(cardInfo: SafetySetting?): HomeBSafeSetCardInfo = cardInfo?.let { fromCardInfo(it) } ?: this

    companion object {
        fun fromCardInfo(cardInfo: SafetySetting): HomeBSafeSetCardInfo {
            // A null list becomes empty, so the two list checks still run on it.
            val cardSelfUserList = cardInfo.cardSelfUserList ?: emptyList()
            return HomeBSafeSetCardInfo(
                cardRestrictedToggleSwitch = cardInfo.getFirstCardSelfUser()?.allDealRestricted ?: false,
                canCardRestrictionDetailsSetting = cardSelfUserList.needUpdate() && cardSelfUserList.requiredAccess(),
                netShoppingRestrictedToggleSwitch = cardInfo.getFirstCardSelfUser()?.ecUsageRestricted ?: false,
            )
        }
    }
}
