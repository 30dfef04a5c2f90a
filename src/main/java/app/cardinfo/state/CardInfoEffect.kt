/*
 * Effects for the card info screen: opening a benefit URL, navigating or showing a dialog on a
 * service error, or dismissing.
 */
package app.cardinfo.state

import app.auth.state.ServiceError
import app.auth.state.WebDestination

sealed class CardInfoEffect {
    data class OpenCardBenefitUrl(val webUrl: WebDestination) : CardInfoEffect()
    data class Navigation(val appError: ServiceError, val hasServiceId: Boolean) : CardInfoEffect()
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: CardInfoEvent) : CardInfoEffect()
    object Dismiss : CardInfoEffect()
}
