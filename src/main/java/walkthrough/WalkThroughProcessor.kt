/*
 * Turns each walkthrough event and the current state into a flow of new states. Some events also
 * send tracking actions into the given channel. Page changes go through flowOfSwipe, which builds
 * the state for six pages: only the target page plays, the other animations are reset, and the
 * cloud bias, city bias and title are picked by index. Offset and back events change only
 * textAlpha, using the current page's animation progress. Skip stops playback, Retry and Close
 * hand off to step objects, and any other event type throws UnexpectedOrdinalException.
 */
package walkthrough

import app.auth.state.flowWithCallbacks
import app.model.ServiceDetail
import app.common.UnexpectedOrdinalException
import jp.co.jaldevik.my.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import repository.SessionStore
import com.airbnb.lottie.compose.LottieAnimatable
import walkthrough.WalkThroughAction.SendTrackState
import walkthrough.WalkThroughAction.SendTrackStateAndOperationInfo
import kotlin.math.abs

class WalkThroughProcessor(internal val repository: SessionStore) : WalkThroughContract {
    override suspend fun process(
        state: WalkThroughState,
        actionFlow: Channel<WalkThroughAction>,
        event: WalkThroughEvent,
    ): Flow<WalkThroughState> {
        return when (event) {
            is WalkThroughEvent.NextClicked -> {
                // This callback ignores the collector and only sends the tracking action. The
                // state change comes from dataTransform.
                val transform: suspend (FlowCollector<WalkThroughState>) -> Unit = { _ ->
                    actionFlow.send(
                        SendTrackStateAndOperationInfo()
                    )
                }
                val dataTransform: suspend (FlowCollector<WalkThroughState>) -> Unit = { flowCollector ->
                    val newIsPlayingList = List(state.isPlayingList.size) { index ->
                        index == 0
                    }
                    flowCollector.emit(
                        state.copy(
                            isPlayingList = newIsPlayingList
                        )
                    )
                }
                flowWithCallbacks(transform, dataTransform)
            }

            is WalkThroughEvent.ScrollToPage -> {
                // Both scroll events are IndexedEvent and share the same swipe logic.
                flowOfSwipe(state, event, actionFlow)
            }

            is WalkThroughEvent.ScrollToPageDelta -> {
                flowOfSwipe(state, event, actionFlow)
            }

            is WalkThroughEvent.OffsetChange -> {
                // Uses the progress of the animation on the pager's current page, not the swipe
                // offset.
                val offset = state.animeList[state.pagerState.currentPage].progress
                when {
                    // Until that animation passes 0.375 progress, offset changes emit nothing, so
                    // textAlpha keeps its previous value.
                    offset <= 0.375F -> {
                        flowOf<WalkThroughState>()
                    }

                    else -> {
                        // After that point, alpha fades with the absolute swipe offset. For
                        // example, an offset of -0.25 gives 0.75.
                        flowOf(
                            state.copy(
                                textAlpha = 1F - abs(event.offset)
                            )
                        )
                    }
                }
            }

            is WalkThroughEvent.BackClicked -> {
                val offset = state.animeList[state.pagerState.currentPage].progress
                flowOf(
                    state.copy(
                        textAlpha = when {
                            // Alpha rises linearly over the first 0.125 of progress. For example,
                            // progress 0.05 gives 0.4, and progress of 0.125 or more gives full
                            // opacity.
                            abs(offset) >= 0.125F -> 1F
                            else -> abs(offset) / 0.125F * 1F
                        }
                    )
                )
            }

            is WalkThroughEvent.Skip -> {
                when {
                    // If no page is playing, Skip emits no state.
                    !state.isPlayingList.contains(true) -> flowOf<WalkThroughState>()
                    else -> {
                        // Otherwise it stops all six pages, clears goAndPlay and replaces both
                        // go-and-play animations with new instances.
                        flowOf(
                            state.copy(
                                isPlayingList = List(6) { false },
                                goAndPlay = false,
                                goAndPlayAnimationState = Pair(LottieAnimatable(), LottieAnimatable())
                            )
                        )
                    }
                }
            }

            is WalkThroughEvent.Retry -> {
                // NextBtnTapStep gets the current state and this processor and runs against the
                // collector. NextBtnTapEmitter, built on the action channel, is passed as the
                // completion callback.
                flowWithCallbacks(
                    uploadData = {
                        NextBtnTapStep(
                            state,
                            this@WalkThroughProcessor
                        )(this)
                    },
                    onCompletion = {
                        NextBtnTapEmitter(
                            actionFlow
                        )()
                    }
                )
            }

            is WalkThroughEvent.Close -> {
                // Only an uploadData step is supplied, built from the channel and this processor.
                flowWithCallbacks(
                    uploadData = {
                        SkipBtnTapStep(
                            actionFlow,
                            this@WalkThroughProcessor
                        )()
                    }
                )
            }

            else -> throw UnexpectedOrdinalException()
        }
    }

    /**
     * Builds the state flow for moving to event.index. One callback sends analytics and the other
     * emits the new page state.
     */
    private fun flowOfSwipe(
        state: WalkThroughState,
        event: WalkThroughEvent.IndexedEvent,
        actionFlow: Channel<WalkThroughAction>,
    ): Flow<WalkThroughState> {
        val transform: suspend (FlowCollector<WalkThroughState>) -> Unit = { _ ->
            when (event.index) {
                // Page 0 sends the combined tracking and operation-info action. Pages 1 to 4 map
                // to the detail code one above the index, so index 2 gives ServiceDetailCode3.
                // Every other index, including negatives, falls through to ServiceDetailCode6.
                0 -> actionFlow.send(SendTrackStateAndOperationInfo())
                else -> actionFlow.send(
                    SendTrackState(
                        analyticsState = when (event.index) {
                            1 -> ServiceDetail.ServiceDetailCode2
                            2 -> ServiceDetail.ServiceDetailCode3
                            3 -> ServiceDetail.ServiceDetailCode4
                            4 -> ServiceDetail.ServiceDetailCode5
                            else -> ServiceDetail.ServiceDetailCode6
                        }
                    )
                )
            }
        }
        // Emits one state in which lastPage and the single playing flag both follow the index.
        val dataTransform: suspend (FlowCollector<WalkThroughState>) -> Unit = { flowCollector ->
            flowCollector.emit(
                state.copy(
                    lastPage = event.index,
                    isPlayingList = List(6) { index ->
                        index == event.index
                    },
                    animeList = List(6) { index ->
                        if (index == event.index) {
                            // The target page keeps its existing animation object, so its progress
                            // survives. Every other page gets a fresh LottieAnimatable.
                            state.animeList[index]
                        } else {
                            LottieAnimatable()
                        }
                    },
                    horizontalBiasCloud = when (event.index) {
                        // The cloud sits at the left edge on page 0 and the right edge on page 5,
                        // and is centred otherwise.
                        0 -> -1F
                        5 -> 1F
                        else -> 0F
                    },
                    horizontalBiasCity = biasForPosition(event.index),
                    text = when (event.index) {
                        // Indices above 4, and negative ones, show the sixth title.
                        0 -> R.string.walkThroughTitleText1
                        1 -> R.string.walkThroughTitleText2
                        2 -> R.string.walkThroughTitleText3
                        3 -> R.string.walkThroughTitleText4
                        4 -> R.string.walkThroughTitleText5
                        else -> R.string.walkThroughTitleText6
                    }
                )
            )
        }
        return flowWithCallbacks(transform, dataTransform)
    }

    // Horizontal bias of the city layer for each page
    internal fun biasForPosition(i: Int): Float =
        when (i) {
            // Values step by 0.4 per page from -1 to 1. For example, page 3 gives 0.19946.
            0 -> -1F
            1 -> -0.60054F
            2 -> -0.20054F
            3 -> 0.19946F
            4 -> 0.59946F
            else -> 1F
        }
}
