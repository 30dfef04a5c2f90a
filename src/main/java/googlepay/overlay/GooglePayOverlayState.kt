/*
 * Sealed overlay event type; its one case, Initialized, triggers contact syncing.
 */
package googlepay.overlay

import ui.core.AuthStoreEvent

sealed class GooglePayOverlayState : AuthStoreEvent {
    object Initialized : GooglePayOverlayState()
}
