/*
 * Always reports the privilege analytics tap first. A service type with its flag set then becomes
 * a CardBenefitTapped event, while one without it is opened as a web URL by the activity. When no
 * activity was given, nothing further happens.
 */
package cardinfo.screen

import app.cardinfo.state.CardInfoEvent
import app.model.AnalyticsEvent
import app.model.CardServiceType
import app.ui2.NetworkErrorActivity

internal class PrivilegeClickHandler(
	private val onEvent: (CardInfoEvent) -> Unit,
	private val activity: NetworkErrorActivity?,
) : (CardServiceType) -> Unit {
	override fun invoke(cardServiceType: CardServiceType) {
		onEvent(CardInfoEvent.AnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_PRIVILEGE))
		if (cardServiceType.flag) {
			onEvent(CardInfoEvent.CardBenefitTapped(cardServiceType))
		} else {
			activity?.let { it.openWebUrl(cardServiceType.createCard("")) }
		}
	}
}
