/*
 * Binds the CydeNix state, effect and event types to EffectProcessor.
 */
package app.cydenix

import ui.core.EffectProcessor

interface CydeNixStore : EffectProcessor<CydeNixState, CydeNixEffect, CydeNixEvent>
