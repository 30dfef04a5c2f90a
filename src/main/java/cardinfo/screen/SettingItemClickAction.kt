/*
 * Re-sends the event stored in an error-dialog effect. The source must be a ShowErrorDialog,
 * because the cast throws ClassCastException for any other effect.
 */
package cardinfo.screen

import app.cardinfo.state.CardInfoEffect
import app.cardinfo.state.CardInfoEvent

internal class SettingItemClickAction(
	private val onEvent: (CardInfoEvent) -> Unit,
	private val source: CardInfoEffect,
) : () -> Unit {
	override fun invoke() {
		onEvent(((source as CardInfoEffect.ShowErrorDialog).sourceEvent))
	}
}
