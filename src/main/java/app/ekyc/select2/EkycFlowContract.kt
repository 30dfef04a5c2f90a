/*
 * Joins selection state, screen effects and eKYC events into one effect-processor type.
 */
package app.ekyc.select2

import ui.core.EffectProcessor

interface EkycFlowContract : EffectProcessor<SelectionState, ScreenEffect, EkycEvent>
