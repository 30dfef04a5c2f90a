/*
 * Types the BririLio store with BririLioState, untyped effects and BririLioEvent.
 */
package bririlio

import ui.core.StateStore

interface BririLioEffects : StateStore<BririLioState, Any, BririLioEvent>
