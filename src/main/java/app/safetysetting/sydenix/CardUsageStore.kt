/*
 * Store contract that binds the card-usage state, event and action types together.
 */
package app.safetysetting.sydenix

import ui.core.EffectProcessor

interface CardUsageStore : EffectProcessor<CardUsageState, CardUsageEvent, CardUsageAction>
