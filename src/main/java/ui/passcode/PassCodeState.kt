/*
 * Events for the pass-code store; Idle is the only one defined.
 */
package ui.passcode

import ui.core.AuthStoreEvent

sealed class PassCodeState : AuthStoreEvent{
    object Idle : PassCodeState()
}
