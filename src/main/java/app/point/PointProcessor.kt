package app.point

import arrow.core.Either
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.ui.PointTopTab
import app.model.AppConfig
import app.model.TopTrackingEvent
import repository.EventSink
import repository.OrderSession
import repository.PreferenceStore
import repository.SearchIndex
import repository.StatsRepository
import app.auth.state.NavigationType
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks

/**
 * Point Reducer Implementation
 */
class PointProcessor(
    private val restrictionRepository: OrderSession,
    private val cardRepository: PreferenceStore,
    private val usageRepository: SearchIndex,
    private val accountRepository: StatsRepository,
    private val pointRepository: EventSink,
    private val notifier: AppConfig,
) : PointTopStore {

    /**
     * Reduces one action into a flow of results; follow-up actions and URLs are posted to
     * actionFlow rather than emitted.
     */
    override suspend fun process(
        state: PointTopState,
        actionFlow: SendChannel<Any>,
        action: PointTopAction,
    ): Flow<Any> =
        when (action) {
            is PointTopAction.OpenPointBanner -> {
                // Null when banner data has not loaded, failed, or carries no URL; the banner then
                // does nothing.
                val navigationTransitionUrl = state.pointBannerInquiryData.getData()?.bannerData?.odlTransitionUrl
                // Null (no URL) and false are treated alike below: no loading spinner and no
                // account reload.
                val isOdlAvailable = navigationTransitionUrl?.let {
                    NavigationType.RELAY_PAGE.isAvailable(notifier, it)
                }
                flowWithCallbacks(
                    onStart = {
                        state.copy(isLoading = isOdlAvailable == true)
                    },
                    onFetch = {
                        if (isOdlAvailable == true) loadAccountUsage(state) else Either.Left(state)
                    },
                    onComplete = {
                        if (navigationTransitionUrl != null) {
                            // Sent whenever a URL exists, even if the relay page is unavailable or
                            // the reload failed.
                            actionFlow.send(PointTopAction.OpenOdlPage(url = navigationTransitionUrl))
                        }
                    },
                )
            }

            is PointTopAction.OpenOdlPage -> {
                // Captured before the flow starts so the callbacks do not depend on the action
                // instance.
                val odlTransitionUrl = action.url
                // The raw URL string is sent only after card usage has loaded, so navigation
                // follows the refresh.
                flowWithCallbacks(
                    onStart = {
                        state.copy(isLoading = true)
                    },
                    onFetch = {
                        loadCardUsage(state)
                    },
                    onComplete = {
                        actionFlow.send(odlTransitionUrl)
                    },
                )
            }

            is PointTopAction.ScreenShown -> flowWithCallbacks(
                onFetch = {
                    loadPointHistory(state)
                },
                onComplete = {
                    actionFlow.send(PointTopAction.TrackTab)
                },
            )

            is PointTopAction.TrackTab -> flow {
                // The tracking event follows the tab held in this state, so a preceding SelectTab
                // must already be reduced.
                pointRepository.acceptStatus(
                    when (state.selectedTab) {
                        // The when is exhaustive over PointTopTab; adding a tab requires a new
                        // event here.
                        PointTopTab.FIRST -> TopTrackingEvent.POINT_CHARGE
                        PointTopTab.SECOND -> TopTrackingEvent.POINT_USE
                    }
                )
            }

            is PointTopAction.SelectTab -> {
                val selectedTab = action.selectedTab
                val isTracking = action.isTracking
                flowWithCallbacks(
                    onFetch = {
                        if (isTracking) {
                            // Sent before the new tab is in state, so TrackTab may still see the
                            // previous tab.
                            actionFlow.send(PointTopAction.TrackTab)
                        }
                        Either.Right(state.copy(selectedTab = selectedTab))
                    },
                )
            }

            is PointTopAction.ExchangePoint -> {
                val webUrl = action.webUrl
                flowWithCallbacks(
                    onStart = {
                        state.copy(isLoading = true)
                    },
                    onFetch = {
                        loadRestriction(state, true)
                    },
                    onComplete = {
                        actionFlow.send(webUrl)
                    },
                )
            }

            is PointTopAction.OpenPointWebPage -> {
                // The URL is sent before the account reload, so navigation never waits for or
                // depends on it.
                val url = action.webUrl
                flowWithCallbacks(
                    onFetch = {
                        actionFlow.send(url)
                        loadAccountUsage(state)
                    },
                )
            }

            is PointTopAction.OpenMemberWebPage -> {
                val url = action.webUrl
                flowWithCallbacks(
                    onStart = {
                        state.copy(isLoading = true)
                    },
                    onFetch = {
                        loadPointHistory(state)
                    },
                    onComplete = {
                        actionFlow.send(url)
                    },
                )
            }
        }

    /**
     * Right on success, Left on failure; both carry the new resource so errors stay visible in
     * state.
     */
    private suspend fun loadCardUsage(
        currentState: PointTopState,
    ): Either<PointTopState, PointTopState> =
        this.usageRepository.futureFilters()
            .let { result ->
                currentState.copy(
                    courtesyStatus = result,
                ).let { newState ->
                    if (result is Resource.Success) {
                        Either.Right(value = newState)
                    } else {
                        Either.Left(value = newState)
                    }
                }
            }

    private suspend fun loadAccountUsage(
        currentState: PointTopState,
    ): Either<PointTopState, PointTopState> =
        this.cardRepository.settleOnetimeTerminationTime()
            .let { result ->
                currentState.copy(
                    pointBannerInquiryData = result,
                ).let { newState ->
                    if (result is Resource.Success) {
                        Either.Right(value = newState)
                    } else {
                        Either.Left(value = newState)
                    }
                }
            }

    private suspend fun loadPointHistory(
        currentState: PointTopState,
    ): Either<PointTopState, PointTopState> =
        this.cardRepository.purgeExclusiveControlLocks()
            .let { response ->
                currentState.copy(
                    pointExchangeInquiryData = response,
                ).let { newState ->
                    if (response is Resource.Success) {
                        Either.Right(value = newState)
                    } else {
                        Either.Left(value = newState)
                    }
                }
            }

    /**
     * The flag is passed through unchanged as variantId.
     */
    private suspend fun loadRestriction(
        currentState: PointTopState,
        id: Boolean,
    ): Either<PointTopState, PointTopState> =
        this.cardRepository.setActionRules(
            variantId = id,
        ).let { response ->
            currentState.copy(
                pointInquiryData = response,
            ).let { newState ->
                if (response is Resource.Success) {
                    Either.Right(value = newState)
                } else {
                    Either.Left(value = newState)
                }
            }
        }
}
