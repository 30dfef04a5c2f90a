/*
 * The processor contract over BririLio state, untyped effects and BririLioEvent.
 */
package bririlio

import ui.core.EffectProcessor

interface BririLioReducer : EffectProcessor<BririLioState, Any, BririLioEvent>
