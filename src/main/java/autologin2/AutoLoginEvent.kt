/*
 * Auto-login has a single input event, Start, which runs the whole login flow.
 */
package autologin2

import ui.core.AuthStoreEvent

sealed class AutoLoginEvent : AuthStoreEvent {
    object Start : AutoLoginEvent()
}
