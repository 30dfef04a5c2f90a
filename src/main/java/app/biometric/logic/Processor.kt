/*
 * Binds the generic EffectProcessor to this screen's State, ProcessorEffect and ProcessorEvent
 * types.
 */
package app.biometric.logic

import ui.core.EffectProcessor

interface Processor: EffectProcessor<State, ProcessorEffect, ProcessorEvent> {
}
