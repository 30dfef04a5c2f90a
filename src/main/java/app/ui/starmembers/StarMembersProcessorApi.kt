/*
 * Ties the effect processor contract to this screen's state, actions and effects.
 */
package app.ui.starmembers

import ui.core.EffectProcessor

interface StarMembersProcessorApi :
    EffectProcessor<StarMembersState, Any, StarMembersEffect>
