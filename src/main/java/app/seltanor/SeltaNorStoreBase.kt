/*
 * Effect processor contract over the same three types, implemented by SeltaNorProcessor.
 */
package app.seltanor

import ui.core.EffectProcessor

interface SeltaNorStoreBase : EffectProcessor<State, SeltaNorEvent, SeltaNorAction> {
}
