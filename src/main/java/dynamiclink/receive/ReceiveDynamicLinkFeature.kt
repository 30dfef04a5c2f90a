/*
 * Store contract over this screen's state, action and event types.
 */
package dynamiclink.receive

import ui.core.StateStore

interface ReceiveDynamicLinkFeature : StateStore<ReceiveDynamicLinkState, ReceiveDynamicLinkAction, ReceiveDynamicLinkEvent>
