/*
 * A function object that forwards a tapped analytics event to the card-info event sink, wrapped as
 * AnyCellTapped.
 */
package cardinfo.screen

import app.cardinfo.state.CardInfoEvent
import app.model.AnalyticsEvent

internal class CardTypeClickHandler(
	private val onEvent: (CardInfoEvent) -> Unit,
) : (AnalyticsEvent) -> Unit {
	override fun invoke(type: AnalyticsEvent) {
		onEvent(CardInfoEvent.AnyCellTapped(type))
	}
}
