/*
 * Store contract binding NormeVel state, effects and events into one EffectProcessor.
 */
package app.normevel.ui

import ui.core.EffectProcessor

interface NormeVelStore :
    EffectProcessor<NormeVelState, NormeVelEffect, NormeVelEvent>
