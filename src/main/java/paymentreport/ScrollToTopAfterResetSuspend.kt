/*
 * Hides content by setting alpha to 0, suspends until scrolled to the top, then calls onComplete.
 * Cancellation mid-scroll skips onComplete.
 */
package paymentreport

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToTopAfterResetSuspend(
    alpha: MutableState<Float>,
    scrollState: ScrollState,
    onComplete: () -> Unit
) {
    alpha.value = 0f
    scrollState.animateScrollTo(0)
    onComplete()
}
