/*
 * Builds the walkthrough state for a next-button tap. It picks the animation pair for leaving the
 * current pager page, sets the play flag, and computes cloud and city horizontal biases for the
 * following page. The stored state is copied rather than changed, and the result is emitted once
 * to the given collector.
 */
package walkthrough

import kotlinx.coroutines.flow.FlowCollector

class NextBtnTapStep(
    private val state: WalkThroughState,
    private val event: WalkThroughProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<WalkThroughState>) {
        // Page 0 plays cut1 then cut2, and page 3 plays cut4 then cut5; any page from 4 up falls
        // through to cut5 and cut6.
        val animations = when (state.pagerState.currentPage) {
            0 -> Pair(
                jp.co.jaldevik.my.R.raw.myj_cut1,
                jp.co.jaldevik.my.R.raw.myj_cut2
            )
            1 -> Pair(
                jp.co.jaldevik.my.R.raw.myj_cut2,
                jp.co.jaldevik.my.R.raw.myj_cut3
            )
            2 -> Pair(
                jp.co.jaldevik.my.R.raw.myj_cut3,
                jp.co.jaldevik.my.R.raw.myj_cut4
            )
            3 -> Pair(
                jp.co.jaldevik.my.R.raw.myj_cut4,
                jp.co.jaldevik.my.R.raw.myj_cut5
            )
            else -> Pair(
                jp.co.jaldevik.my.R.raw.myj_cut5,
                jp.co.jaldevik.my.R.raw.myj_cut6
            )
        }

        val newState = state.copy(
            goAndPlay = true,
            goAndPlayAnimation = animations,
            horizontalBiasCloud = when (state.pagerState.currentPage + 1) {
                0 -> -1f
                5 -> +1f
                else -> 0.0f
            },
            horizontalBiasCity = event.biasForPosition(state.pagerState.currentPage + 1),
        )
        collector.emit(newState)
    }
}
