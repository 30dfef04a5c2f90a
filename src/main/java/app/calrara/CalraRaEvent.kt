/*
 * Defines the screen's input events; StartScreen is the only one and starts the load.
 */
package app.calrara

import ui.core.AuthStoreEvent

sealed class CalraRaEvent : AuthStoreEvent {

	object StartScreen : CalraRaEvent()
}
