/*
 * Wraps a ShowDialog effect as a callable that sends its source event to onTap.
 */
package app.ui.button

import app.emergency.EmergencyEffect
import app.emergency.EmergencyEvent

class EmergencyTapAction(
	val onTap: (EmergencyEvent) -> Unit,
	val action: EmergencyEffect
) : () -> Unit {
	override fun invoke() {
		onTap((action as EmergencyEffect.ShowDialog).sourceEvent)
	}
}
