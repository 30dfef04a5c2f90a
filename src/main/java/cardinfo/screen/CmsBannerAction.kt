/*
 * On a banner tap, it reports the CMS banner analytics event first, then sends a selection-area
 * tap carrying the enabled flag given at construction.
 */
package cardinfo.screen

import app.cardinfo.state.CardInfoEvent
import app.model.AnalyticsEvent

internal class CmsBannerAction(
	private val onEvent: (CardInfoEvent) -> Unit,
	private val enabled: Boolean,
) : () -> Unit {
	override fun invoke() {
		onEvent(CardInfoEvent.AnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_CMS_BANNER))
		onEvent(CardInfoEvent.TapClassMembersSelectionArea(enabled))
	}
}
