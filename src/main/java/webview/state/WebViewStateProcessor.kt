package webview.state

import app.auth.state.LoadingState
import app.auth.state.NavigationType
import app.auth.state.ServiceError
import app.auth.state.flowWithCallbacks
import app.auth.state.mapNotNull
import app.model.AppConfig
import bt.f_2
import repository.OrderSession
import repository.StatsRepository
import kotlinx.coroutines.flow.flow

/**
 * Each WebViewAction2 subtype maps to exactly one flow, and the exhaustive when makes adding a
 * subtype a compile error here.
 */
class WebViewStateProcessor(
    val loginRepository: AppConfig,
    val sessionRepository: StatsRepository,
    val cookieStore: OrderSession,
    val headers: Map<String, String>,
) : EffectProcessor {

    /**
     * Counters that map to null are dropped before reaching SignInPageLoader, so an empty source
     * yields no pages.
     */
    suspend fun loadSignInPage(
        config: AppConfig,
        stateCode: String,
        navType: NavigationType,
    ) = sessionRepository.loadCounters().mapNotNull().map(SignInPageLoader(navType, config, stateCode))

    /**
     * Sends [WebViewAction.Dismiss] when [processPageFinished] is set; otherwise closes
     * and shows an error dialog for [event].
     */
    suspend fun onLoginPageLoad(
        processPageFinished: Boolean,
        emit: f_2<WebViewAction>,
        event: WebViewAction2,
    ) = if (!processPageFinished) {
        // The page-load failure is reported with LoadingState.Loaded as its ServiceError value.
        val appError: ServiceError = LoadingState.Loaded
        // Close is emitted before the error dialog so the dialog appears after the view is closed
        // rather than on top of it.
        emit.i(WebViewAction.Close)
        emit.i(WebViewAction.ShowErrorDialog(appError, event))
    } else {
        // On success only Dismiss is sent and no error is reported.
        emit.i(WebViewAction.Dismiss)
    }

    /**
     * Handlers passed to flowWithCallbacks and flow receive the state snapshot s, so they build on
     * the state current when processing began.
     */
    override suspend fun process(
        s: WebViewState,
        effects: f_2<WebViewAction>,
        event: WebViewAction2,
    ) = when (event) {
        is WebViewAction2.PageStarted ->
            flowWithCallbacks(
                PageStartedHandler(s),
                on = PageStartedLoginHandler(event, this, s, effects),
            )
        is WebViewAction2.ShouldOverrideUrlLoading ->
            flowWithCallbacks(
                OnShouldOverrideUrlCoroutine(s, event),
                on = ShouldOverrideUrlLoadingCoroutine(event, effects, this, s),
            )
        is WebViewAction2.ProgressChange ->
            flow(ProgressChangeHandler(s, this, event))
        is WebViewAction2.PageFinished ->
            flowWithCallbacks(on = PageFinishedHandler(event, s))
        is WebViewAction2.CreateNewWindow ->
            flowWithCallbacks(
                HandleCreateNewWindowContinuation(s, event),
                on = NewWindowHandler(event, effects, this, s),
            )
        is WebViewAction2.ReceivedError ->
            flow(OnReceivedErrorCoroutine(s))
        is WebViewAction2.DownloadContentDetected ->
            flow(DownloadDetectedHandler(effects, event, this))
        is WebViewAction2.AuthAction.Success ->
            flow(HandleBasicAuthSuccessEffect(this, event))
        is WebViewAction2.AuthAction.BasicAuthNeeded ->
            flow(HandleBasicAuthNeededContinuation(s, event))
        is WebViewAction2.AuthAction.SignInButtonTapped ->
            flowWithCallbacks(
                SignInSaveCoroutine(this, event),
                SignInButtonTappedSuspend(s),
                onError = SignInErrorHandler(event),
            )
        is WebViewAction2.AuthAction.CancelButtonTapped ->
            flowWithCallbacks(
                on = HandleCancelButtonTappedContinuation(s),
                onError = HandleCancelButtonTappedEffect(event),
            )
    }
}
