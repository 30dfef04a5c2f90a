package app.cardinfo.state

import app.model.AnalyticsEvent
import app.model.CardInfo2
import app.model.CardServiceType
import ui.core.AuthStoreEvent

/**
 * User and lifecycle inputs that the card info screen feeds into the auth store.
 */
sealed class CardInfoEvent : AuthStoreEvent {
    data class InitializeWithCardInfo(val cardInfo: CardInfo2) : CardInfoEvent()
    object Back : CardInfoEvent()
    data class CardBenefitTapped(val cardBenefit: CardServiceType) : CardInfoEvent()
    data class TapClassMembersSelectionArea(val hasCMSBadge: Boolean) : CardInfoEvent()
    data class AnyCellTapped(val type: AnalyticsEvent) : CardInfoEvent()
    object Refresh : CardInfoEvent()

    // The names the screen sends them under: showing the card info toggles it as Back does, the
    // CMS area tap is the class members selection area's.
    typealias ShowCardInfo = Back
    typealias ChangeCmsSetting = TapClassMembersSelectionArea
}
