/*
 * Events accepted by the BririLio store; Start is its only event.
 */
package bririlio

import ui.core.AuthStoreEvent

sealed class BririLioEvent : AuthStoreEvent {
    object Start : BririLioEvent()
}
