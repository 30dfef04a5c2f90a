/*
 * Returns a callback that launches scrollToTopAfterResetSuspend in scope, so ordinary click
 * handlers can start the suspending hide-and-scroll sequence.
 */
package paymentreport

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun scrollToTopAfterResetLauncher(
    scope: CoroutineScope,
    alpha: MutableState<Float>,
    scrollState: ScrollState,
    onComplete: () -> Unit
): () -> Unit {
    return {
        scope.launch {
            scrollToTopAfterResetSuspend(alpha, scrollState, onComplete)
        }
    }
}
