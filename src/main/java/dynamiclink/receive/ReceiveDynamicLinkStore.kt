/*
 * Processor contract that maps this screen's events to state flows and actions.
 */
package dynamiclink.receive

import ui.core.EffectProcessor

interface ReceiveDynamicLinkStore : EffectProcessor<ReceiveDynamicLinkState, ReceiveDynamicLinkAction, ReceiveDynamicLinkEvent>
