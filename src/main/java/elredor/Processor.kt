/*
 * Fixes EffectProcessor to this screen's State, Effect and Action types.
 */
package elredor

import ui.core.EffectProcessor

interface Processor : EffectProcessor<State, Effect, Action>
