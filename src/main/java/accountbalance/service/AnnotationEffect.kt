/*
 * Annotation events; NoOp, the only case, triggers initialization.
 */
package accountbalance.service

import ui.core.AuthStoreEvent

internal sealed class AnnotationEffect : AuthStoreEvent {
    object NoOp : AnnotationEffect()
}
