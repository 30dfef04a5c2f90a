/*
 * Binds the generic effect processor to the filtering state, effect and event types.
 */
package filtering

import ui.core.EffectProcessor

interface FilteringProcessor : EffectProcessor<FilteringState, FilteringEffect, FilteringEvent>
