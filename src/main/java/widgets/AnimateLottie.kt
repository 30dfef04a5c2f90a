/*
 * Runs a Lottie animation on an animatable the caller holds; this composable draws nothing itself.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec

/**
 * Plays [composition] on [animatable] while [isPlaying]; the caller draws the animation with the
 * animatable's progress.
 */
@Composable
fun AnimateLottie(
    composition: LottieComposition?,
    animatable: LottieAnimatable,
    isPlaying: Boolean,
    reverseOnRepeat: Boolean,
    clipSpec: LottieClipSpec?,
    initialProgress: Float,
    iterations: Int,
    cancellationBehavior: LottieCancellationBehavior?,
    continueFromPreviousAnimate: Boolean,
) {
    // Only composition and isPlaying restart the effect. Changing iterations, clipSpec or the
    // other options during playback takes effect only at the next restart.
    LaunchedEffect(composition, isPlaying) {
        // When isPlaying turns false, the relaunch cancels the running animate call and starts
        // nothing, which stops playback.
        if (isPlaying && composition != null) {
            // animate suspends until the iterations finish or the effect is cancelled; with no
            // cancellation behavior given, it stops immediately.
            animatable.animate(
                composition,
                iterations = iterations,
                reverseOnRepeat = reverseOnRepeat,
                clipSpec = clipSpec,
                initialProgress = initialProgress,
                continueFromPreviousAnimate = continueFromPreviousAnimate,
                cancellationBehavior = cancellationBehavior ?: LottieCancellationBehavior.Immediately,
            )
        }
    }
}
