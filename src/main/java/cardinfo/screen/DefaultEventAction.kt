/*
 * A function object that sends a Back event to the card-info event handler each time it is
 * invoked.
 */
package cardinfo.screen

import app.cardinfo.state.CardInfoEvent

internal class DefaultEventAction(
	private val onEvent: (CardInfoEvent) -> Unit,
) : () -> Unit {
	override fun invoke() {
		onEvent(CardInfoEvent.Back)
	}
}
