package webview.state

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.NavigationType.*
import state.collectAndFold

/**
 * Turns one CreateNewWindow request into effects on the channel, and for re-login types also into
 * a state emitted on the collector.
 */
internal class NewWindowHandler(
    private val request: WebViewAction2.CreateNewWindow,
    private val effects: Channel<WebViewAction>,
    private val processor: WebViewStateProcessor,
    private val viewState: WebViewState
) {
    suspend operator fun invoke(collector: FlowCollector<WebViewState>) {
        with(request.webViewUrl) {
            when (this.type) {
                LAUNCH_BROWSER_OAUTH,
                OPEN_WITH_EXTERNAL_BROWSER,
                LAUNCH_BROWSER_OAUTH_HEADZIN,
                LAUNCH_TELE -> {
                    effects.emitLaunchBrowser(type.resolveUrl(processor.loginRepository, url))
                }

                LAUNCH_BROWSER_LOGOUT -> {
                    // The script is sent before the browser launch, so the page gets it ahead of
                    // the launch effect.
                    effects.send(WebViewAction.LoadJS("javascript:setSubmitted_form1(false);"))
                    effects.emitLaunchBrowser(type.resolveUrl(processor.loginRepository, url))
                }

                // Both re-login types share one path: success launches the browser with the
                // returned URL, failure shows an error dialog carrying the original request.
                REQUEST_LOGIN_AGAIN, REQUEST_LOGIN_AGAIN_LOGOUT -> {
                    processor.loadSignInPage(processor.loginRepository, url, type)
                        .effectAsync { handlePostSuccessState(collector, viewState) }
                        .collectAndFold(
                            { loadUrl -> effects.emitLaunchBrowser(loadUrl) },
                            { error -> effects.emitShowErrorDialog(error, request) }
                        )
                }

                SHOW_ERROR_TOAST,
                GO_BACK -> effects.send(WebViewAction.LoadUrl(url))

                LOAD_URL_HEADER,
                OPEN_TO_WEBVIEW -> {
                    effects.send(
                        WebViewAction.LoadUrl(
                            url,
                            when (this.originalUrl) {
                                null -> emptyMap()
                                else -> mapOf("Referer" to this.originalUrl)
                            }
                        )
                    )
                }

                else -> { }
            }
        }
    }
}
