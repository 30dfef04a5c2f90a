/*
 * Adapts a Lottie animatable into a Float-returning function, so each progress read also checks
 * the threshold.
 */
package app.ui.preview

import com.airbnb.lottie.compose.LottieAnimatable

/**
 * 進捗が0.375以上になったら処理を呼び出し、現在の進捗を返す
 */
internal class ProgressThresholdAction(
    private val onThresholdReached: () -> Unit,
    private val progress: LottieAnimatable
) : () -> Float {
    override fun invoke(): Float {
        // Fires again on every later call at or past 0.375, not just once.
        if (progress.value >= 0.375f) {
            onThresholdReached()
        }
        return progress.value
    }
}
