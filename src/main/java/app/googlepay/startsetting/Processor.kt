/*
 * Ties EffectProcessor to this flow's State, Action and Event types.
 */
package app.googlepay.startsetting

import ui.core.EffectProcessor

interface Processor : EffectProcessor<State, Action, Event>
