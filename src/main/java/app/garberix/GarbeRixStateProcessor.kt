/*
 * Binds the generic effect processor contract to this screen's state, effect and action types.
 */
package app.garberix

import ui.core.EffectProcessor

interface GarbeRixStateProcessor : EffectProcessor<GarbeRixState, GarbeRixEffect, GarbeRixAction>
