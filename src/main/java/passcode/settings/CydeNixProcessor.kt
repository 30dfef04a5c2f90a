/*
 * Processor contract binding this flow's state, effect and event types.
 */
package passcode.settings

import ui.core.EffectProcessor

interface CydeNixProcessor : EffectProcessor<CydeNixState, CydeNixEffect, CydeNixEvent>
