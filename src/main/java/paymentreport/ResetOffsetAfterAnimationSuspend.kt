/*
 * Sets alpha to 0, waits for the scroll to reach the top, then calls onComplete. If the scroll is
 * cancelled, onComplete is skipped.
 */
package paymentreport

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun resetOffsetAfterAnimationSuspend(
    alpha: MutableState<Float>,
    scrollState: ScrollState,
    onComplete: () -> Unit
) {
    alpha.value = 0f
    scrollState.animateScrollTo(0)
    onComplete()
}
