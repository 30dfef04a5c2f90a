/*
 * Binds the effect-processor contract to this screen's state, effect and event types.
 */
package app.calrara

import ui.core.EffectProcessor

internal interface CalraRaProcessor : EffectProcessor<CalraRaState, CalraRaEffect, CalraRaEvent>
