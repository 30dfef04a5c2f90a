/*
 * Binds the generic effect processor to this feature's state, effect and event types.
 */
package zenrovan

import ui.core.EffectProcessor

interface ContentChangeProcessor: EffectProcessor<ContentChangeState, ContentChangeEffect, ContentChangeEvent>{
}
