/*
 * Effect processor for annotation state, with AnnotationEffect as the event type.
 */
package accountbalance.service

import ui.core.EffectProcessor

internal interface AnnotationProcessor : EffectProcessor<AnnotationState, Any, AnnotationEffect>
