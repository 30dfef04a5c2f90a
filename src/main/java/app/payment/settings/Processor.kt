/*
 * Contract mapping the current State and an Action to a flow of States, with a channel for
 * effects.
 */
package app.payment.settings

import ui.core.EffectProcessor

interface Processor : EffectProcessor<State, Effect, Action>
