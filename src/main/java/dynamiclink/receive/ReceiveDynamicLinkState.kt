/*
 * Holds no data; it is the screen's only state value.
 */
package dynamiclink.receive

import ui.core.MviState

object ReceiveDynamicLinkState : MviState {
}
