/*
 * Inputs to the switch-login flow; Switch.cardIndex is a card-list position.
 */
package switchlogin

import ui.core.AuthStoreEvent

sealed class SwitchLoginEvent : AuthStoreEvent {
	object Start : SwitchLoginEvent()

	data class Switch(val cardIndex: Int) : SwitchLoginEvent()
}
