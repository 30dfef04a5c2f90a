/*
 * Turns a WebViewAction2 into a flow of WebViewState, handing the state changes and side effects
 * to handler classes. States go out through the returned flow, while UI actions such as Close,
 * Dismiss or ShowErrorDialog are sent to the effects channel passed in. loadSignInPage chains a
 * one-time token lookup into a relay URL request, and onLoginPageLoad chooses between dismissing
 * and closing with an error dialog.
 */
package webview.state

import app.auth.state.LoadingState
import app.auth.state.NavigationType
import app.auth.state.ServiceError
import app.auth.state.flowWithCallbacks
import app.auth.state.mapNotNull
import app.model.AppConfig
import kotlinx.coroutines.channels.Channel
import repository.OrderSession
import repository.StatsRepository
import kotlinx.coroutines.flow.flow

/**
 * The processor itself is passed to several handlers, so these public properties can be reached
 * from them.
 */
class WebViewStateProcessor(
    val loginRepository: AppConfig,
    val sessionRepository: StatsRepository,
    val cookieStore: OrderSession,
    val headers: MutableMap<String, String>,
) : WebViewProcessor {

    /**
     * A missing token fails before reaching RelayUrlRequest, and a type that builds no relay URL
     * fails after it, so a Success always holds a page URL.
     */
    suspend fun loadSignInPage(
        config: AppConfig,
        stateCode: String,
        navType: NavigationType,
    ) = sessionRepository.getExternalSiteOnetimeToken().mapNotNull().map(RelayUrlRequest(navType, config, stateCode)).mapNotNull()

    /**
     * Sends [WebViewAction.Dismiss] when [processPageFinished] is set; otherwise closes
     * and shows an error dialog for [event].
     */
    suspend fun onLoginPageLoad(
        processPageFinished: Boolean,
        emit: Channel<WebViewAction>,
        event: WebViewAction2,
    ) = if (!processPageFinished) {
        val appError: ServiceError = LoadingState.Loaded
        // Close is sent before the dialog, and the channel keeps that order, so the receiver
        // handles the close first and then the error for this event.
        emit.send(WebViewAction.Close)
        emit.send(WebViewAction.ShowErrorDialog(appError, event))
    } else {
        // Reached only when processPageFinished is true, and no error dialog is sent on this path.
        emit.send(WebViewAction.Dismiss)
    }

    /**
     * Branches built with flow run their handler only when the flow is collected. In the sign-in
     * branch, event.onCompletion is wired to each emission and also to a failed end through
     * SignInErrorHandler. A normal end passes a null throwable, which skips that handler.
     */
    override suspend fun process(
        s: WebViewState,
        effects: Channel<WebViewAction>,
        event: WebViewAction2,
    ) = when (event) {
        is WebViewAction2.OnPageStarted ->
            flowWithCallbacks(
                uploadData = { PageStartedHandler(s)(this) },
                onCompletion = { PageStartedLoginHandler(event, this@WebViewStateProcessor, s, effects)() },
            )
        is WebViewAction2.OnShouldOverrideUrlLoading ->
            flowWithCallbacks(
                uploadData = { handleOnShouldOverrideUrlLoading(s, event) },
                onCompletion = { shouldOverrideUrlLoadingCoroutine(event, effects, this@WebViewStateProcessor, s) },
            )
        is WebViewAction2.OnProgressChange ->
            flow { ProgressChangeHandler(s, this@WebViewStateProcessor, event)(this) }
        is WebViewAction2.OnPageFinished ->
            flowWithCallbacks(uploadData = { PageFinishedHandler(event, s)(this) })
        is WebViewAction2.OnCreateNewWindow ->
            flowWithCallbacks(
                uploadData = { handleCreateNewWindow(s, event) },
                onCompletion = { NewWindowHandler(event, effects, this@WebViewStateProcessor, s)(this) },
            )
        is WebViewAction2.OnReceivedError ->
            flow { handleOnReceivedError(s) }
        is WebViewAction2.OnDownloadContentDetected ->
            flow<WebViewState> { DownloadDetectedHandler(effects, event, this@WebViewStateProcessor)() }
        is WebViewAction2.AuthAction.OnSuccess ->
            flow<WebViewState> { handleBasicAuthSuccessEffect(this@WebViewStateProcessor, event) }
        is WebViewAction2.AuthAction.OnBasicAuthNeeded ->
            flow { handleBasicAuthNeeded(s, event) }
        is WebViewAction2.AuthAction.SignInButtonTapped ->
            flowWithCallbacks(
                onStart = { signInSaveCoroutine(this@WebViewStateProcessor, event) },
                uploadData = SignInButtonTappedSuspend(s),
                onEachEmit = { event.onCompletion() },
                onCompletion = { t -> if (t != null) SignInErrorHandler(event)(this, t) },
            )
        is WebViewAction2.AuthAction.CancelButtonTapped ->
            flowWithCallbacks(
                uploadData = { handleCancelButtonTapped(s) },
                onCompletion = { handleCancelButtonTappedEffect(event) },
            )
    }
}
