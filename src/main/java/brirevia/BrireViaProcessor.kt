/*
 * Effect processor contract over BrireVia state, events and actions.
 */
package brirevia

import ui.core.EffectProcessor

interface BrireViaEffectProcessor: EffectProcessor<State, BrireViaEvent, BrireViaAction>
