/*
 * Both flags default to false until the initializing coroutine emits.
 */
package accountbalance.service

import ui.core.MviState

internal data class AnnotationState(
    val showAnnotationMessages: Boolean = false,
    val isMoneyForward: Boolean = false,
) : MviState
