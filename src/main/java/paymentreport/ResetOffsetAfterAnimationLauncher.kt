/*
 * Wraps resetOffsetAfterAnimationSuspend in a callback that launches it in scope, so a
 * non-suspending click can run the hide, scroll and completion steps.
 */
package paymentreport

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun resetOffsetAfterAnimationLauncher(
    scope: CoroutineScope,
    alpha: MutableState<Float>,
    scrollState: ScrollState,
    onComplete: () -> Unit
): () -> Unit {
    return {
        scope.launch {
            resetOffsetAfterAnimationSuspend(alpha, scrollState, onComplete)
        }
    }
}
