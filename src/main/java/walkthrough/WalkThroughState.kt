/*
 * Immutable screen state that the processor replaces through copy. By default it shows page 0 with
 * its first title, all six animations idle and unplaying, cloud and city at the left edge, and the
 * text fully transparent.
 */
package walkthrough

import androidx.annotation.StringRes
import com.airbnb.lottie.compose.LottieAnimatable
import com.google.accompanist.pager.PagerState
import jp.co.jaldevik.my.R
import ui.core.MviState

data class WalkThroughState(
    val lastPage: Int = 0,
    val pagerState: PagerState = PagerState(0),
    val isPlayingList: List<Boolean> = List(6) { false },
    val animeList: List<LottieAnimatable> = List(6) { LottieAnimatable() },
    val horizontalBiasCloud: Float = -1F,
    val horizontalBiasCity: Float = -1F,
    @StringRes val text: Int = R.string.walkThroughTitleText1,
    val textAlpha: Float = 0f,
    val goAndPlay: Boolean = false,
    val goAndPlayAnimation: Pair<Int, Int> = Pair(
        R.raw.myj_cut1,
        R.raw.myj_cut2
    ),
    val goAndPlayAnimationState: Pair<LottieAnimatable, LottieAnimatable> = Pair(
        LottieAnimatable(),
        LottieAnimatable()
    ),
) : MviState {
    // True while go-and-play is active or any animation is still playing
    fun isSwipeEnabled() = goAndPlay ||
            goAndPlayAnimationState.first.isPlaying ||
            goAndPlayAnimationState.second.isPlaying ||
            isPlayingList.contains(true) ||
            animeList.any { it.isPlaying }

    // True only while either go-and-play animation is playing. Unlike isSwipeEnabled, it ignores
    // goAndPlay and the page animations.
    fun isAnimationRunning() = goAndPlayAnimationState.first.isPlaying || goAndPlayAnimationState.second.isPlaying
}
