/*
 * A store processor typed over this package's State, Action and Event.
 */
package evsano

import ui.core.EffectProcessor

interface Reducer : EffectProcessor<State, Action, Event>
