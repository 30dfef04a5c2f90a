/*
 * Turns point-screen events into flows of PointTopState and sends one-off effects, such as
 * tracking and error dialogs, through the action flow. Initialize and Reload run loadAll, a chain
 * of repository reads in which each step copies its result into the state and returns Either:
 * Right to go on, Left to stop with what was gathered. sendFirstError then reports the earliest
 * failed resource. Tab taps go through TabTapHandler and analytics, and link taps hand off to
 * token helpers.
 */
package app.point

import arrow.core.Either
import kotlinx.coroutines.channels.SendChannel
import ui.core.ActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emptyFlow
import arrow.core.flatMap
import app.ui.Side
import app.model.AppConfig
import app.model.AnalyticsEvent
import app.model.LoyaltyProgram
import repository.EventSink
import repository.OrderSession
import repository.PreferenceStore
import repository.SearchIndex
import repository.StatsRepository
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks

/**
 * Point Reducer Implementation
 */
class PointProcessor(
    internal val restrictionRepository: OrderSession,
    internal val cardRepository: PreferenceStore,
    private val usageRepository: SearchIndex,
    internal val accountRepository: StatsRepository,
    private val pointRepository: EventSink,
    private val notifier: AppConfig,
) : PointTopStore {

    /**
     * Maps each event to a flow of states; Back returns an empty flow, so the state stays as it
     * is. Each of the three token-link branches gives flowWithCallbacks three stages. onStart is
     * built from the current state, uploadData also gets this processor, and onEachEmit gets the
     * web URL and the event.
     */
    override suspend fun process(
        state: PointTopState,
        actionFlow: ActionFlow<PointTopEffect>,
        action: PointTopEvent,
    ): Flow<PointTopState> =
        when (action) {
            is PointTopEvent.Initialize -> {
                // Every inquiry starts Empty again, so stale results never mix with the new ones.
                val loadingState = state.copy(
                    selectedTab = if (action.isHomePointAreaTapped) Side.RIGHT else Side.LEFT,
                    pointExchangeInquiryData = Resource.Empty,
                    pointInquiryData = Resource.Empty,
                    pointBannerInquiryData = Resource.Empty,
                    courtesyStatus = Resource.Empty,
                )
                // onStart sends tracking first when required and yields loadingState. onFetch then
                // runs the chain on loadingState, not on state, so the chosen tab and the reset
                // fields carry into the fetched state, and isRefreshScreen becomes the points
                // cache sign.
                flowWithCallbacks(
                    onStart = {
                        if (action.analysisRequired) {
                            actionFlow.send(PointTopEffect.SendTrackStateAndOperationInfo(LoyaltyProgram.Program3))
                        }
                        loadingState
                    },
                    onFetch = {
                        loadAll(loadingState, action.isRefreshScreen)
                    },
                    onComplete = { newState ->
                        sendFirstError(newState, actionFlow, action)
                    },
                )
            }

            is PointTopEvent.Reload -> flowWithCallbacks(
                onFetch = {
                    loadAll(state, true)
                },
                onComplete = { newState ->
                    sendFirstError(newState, actionFlow, action)
                },
            )

            is PointTopEvent.PointTabTapped -> flow {
                // The new tab is emitted even when it equals the current one; tracking follows
                // only an actual change.
                TabTapHandler(state, action.selectedTab, action.sendTrack, actionFlow).handle(this)
                // Example: with LEFT selected, tapping RIGHT with sendTrack true logs POINT_USE,
                // while tapping LEFT again logs nothing. Tracking runs after TabTapHandler has
                // handled the tap.
                if (state.selectedTab != action.selectedTab && action.sendTrack) {
                    pointRepository.acceptStatus(
                        when (action.selectedTab) {
                            // The when is exhaustive over Side; adding a tab requires a new
                            // event here.
                            Side.LEFT -> AnalyticsEvent.POINT_CHARGE
                            Side.RIGHT -> AnalyticsEvent.POINT_USE
                        }
                    )
                }
            }

            is PointTopEvent.WebViewLinkWithCallApiTapped -> {
                // The coroutine gets the whole processor, so its internal repositories are within
                // reach from inside the module.
                val webUrl = action.webUrl
                // The web URL opens only after the point API session is made.
                flow { CallApiForWebViewCoroutine(this@PointProcessor, action, actionFlow, webUrl)() }
            }

            is PointTopEvent.BrireViaTopLinkTapped -> flowWithCallbacks(
                onStart = { topLinkOnetimeTokenRequestCollector(this, state) },
                uploadData = { topLinkOnetimeTokenFetchCollector(this, state, this@PointProcessor) },
                onEachEmit = { topLinkOnetimeTokenContinuation(it, actionFlow, action.webUrl, action) },
            )

            is PointTopEvent.BrireViaShopItemTapped -> flowWithCallbacks(
                onStart = { GetBrireViaShopOnetimeTokenCoroutine(state)(this) },
                uploadData = { GetBrireViaShopOnetimeTokenRetryCoroutine(state, this@PointProcessor)(this) },
                onEachEmit = { shopOnetimeTokenContinuation(it, actionFlow, action.webUrl, action) },
            )

            is PointTopEvent.SeltaNorShopLinkTapped -> flowWithCallbacks(
                onStart = { GetExternalSiteOnetimeTokenCoroutine(state)(this) },
                uploadData = { GetExternalSiteOnetimeTokenRetryCoroutine(state, this@PointProcessor)(this) },
                onEachEmit = { GetExternalSiteOnetimeTokenEmitCoroutine(actionFlow, action.webUrl, action)(it) },
            )

            is PointTopEvent.Back -> emptyFlow()
        }

    /**
     * Points, exchange, banners, courtesy status, then the login; the chain stops at the first
     * failure.
     */
    private suspend fun loadAll(
        currentState: PointTopState,
        isRefreshScreen: Boolean,
    ): Either<PointTopState, PointTopState> =
        loadRestriction(currentState, isRefreshScreen)
            .flatMap { loadPointHistory(it) }
            .flatMap { loadAccountUsage(it) }
            .flatMap { loadCardUsage(it) }
            .flatMap { loadState ->
                val loginAuth = restrictionRepository.getCurrentQuote()
                // Both branches set loginAuth, so a Left from a null quote clears any login kept
                // from an earlier state. loginAuth is not among the fields sendFirstError checks,
                // so a missing login alone shows no dialog.
                if (loginAuth != null) Either.Right(loadState.copy(loginAuth = loginAuth))
                else Either.Left(loadState.copy(loginAuth = null))
            }

    /**
     * Only the first failure in this fixed order is reported.
     */
    private suspend fun sendFirstError(
        state: PointTopState,
        actionFlow: SendChannel<PointTopEffect>,
        action: PointTopEvent,
    ) {
        // The order matches the load order, and only Failure counts: a step that stops the chain
        // with some other non-Success Resource shows no dialog. After Initialize, the fields past
        // the stop stay Empty, so a failed exchange read reports the exchange error. Reload keeps
        // older values, so a Failure left from a previous load can still be reported. The cast
        // holds because firstOrNull matched only a Failure.
        listOf(state.pointInquiryData, state.pointExchangeInquiryData, state.pointBannerInquiryData, state.courtesyStatus)
            .firstOrNull { it is Resource.Failure }
            ?.let { actionFlow.send(PointTopEffect.ShowErrorDialog((it as Resource.Failure).error, action)) }
    }

    /**
     * Last resource step: stores the courtesy status from usageRepository whatever the result, so
     * a Left still carries the failure for sendFirstError.
     */
    private suspend fun loadCardUsage(
        currentState: PointTopState,
    ): Either<PointTopState, PointTopState> =
        this.usageRepository.getCourtesyStatus()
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

    /**
     * Third step: the banner inquiry comes from cardRepository, like the exchange and points
     * reads.
     */
    private suspend fun loadAccountUsage(
        currentState: PointTopState,
    ): Either<PointTopState, PointTopState> =
        this.cardRepository.getPointBannerInquiry()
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

    /**
     * Second step: stores the exchange inquiry; any non-Success result, not only Failure, yields
     * Left.
     */
    private suspend fun loadPointHistory(
        currentState: PointTopState,
    ): Either<PointTopState, PointTopState> =
        this.cardRepository.getPointExchangeInquiry()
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
     * First step: id is passed as cacheSign to the points inquiry. Initialize forwards
     * isRefreshScreen here, and Reload always passes true.
     */
    private suspend fun loadRestriction(
        currentState: PointTopState,
        id: Boolean,
    ): Either<PointTopState, PointTopState> =
        this.cardRepository.getPointInquiry(
            cacheSign = id,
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
