/*
 * Inputs to the processor: a received link with its destination and timeout flag, or an error that
 * leads to logout.
 */
package dynamiclink.receive

import app.auth.state.ServiceError
import app.model.DisplayPage
import ui.core.AuthStoreEvent

sealed class ReceiveDynamicLinkEvent : AuthStoreEvent {
    data class OnReceiveDynamicLink(val dynamicLinkDestination: DisplayPage, val isTimeout: Boolean) : ReceiveDynamicLinkEvent()
    data class OnReceiveError(val appError: ServiceError): ReceiveDynamicLinkEvent()
}
