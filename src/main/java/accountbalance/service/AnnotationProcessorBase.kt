/*
 * State store view of annotations, returned by the annotation factories.
 */
package accountbalance.service

import ui.core.StateStore

internal interface AnnotationProcessorBase : StateStore<AnnotationState, Any, AnnotationEffect>
