/*
 * Routes a new-window request by its navigation type. External kinds become LaunchBrowser effects,
 * bracketed external kinds first load a sign-in page, and same-site kinds load the URL in the
 * current web view. Every result goes through the effects channel, except the loading-off state,
 * which is emitted to the collector.
 */
package webview.state

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.NavigationType.*
import app.auth.state.foldResourceAsync

internal class NewWindowHandler(
    private val request: WebViewAction2.OnCreateNewWindow,
    private val effects: Channel<WebViewAction>,
    private val processor: WebViewStateProcessor,
    private val viewState: WebViewState
) {
    suspend operator fun invoke(collector: FlowCollector<WebViewState>) {
        with(request.webViewUrl) {
            when (this.type) {
                EXTERNAL_LINK,
                EXTERNAL_DOMAIN_LINK,
                EXTERNAL_APP_INTENT,
                CUSTOM_URL_SCHEME -> {
                    effects.emitLaunchBrowser(type.resolveUrl(processor.loginRepository, url))
                }

                EXTERNAL_APP_PASSBOOK -> {
                    // For the passbook type, this script effect is sent before the browser launch,
                    // so the two reach the channel in that order.
                    effects.send(WebViewAction.LoadJavascript("javascript:setSubmitted_form1(false);"))
                    effects.emitLaunchBrowser(type.resolveUrl(processor.loginRepository, url))
                }

                EXTERNAL_LINK_WITH_BRACKET, EXTERNAL_DOMAIN_LINK_WITH_BRACKET -> {
                    // effectAsync is given a step that emits the state with loading off.
                    // foldResourceAsync then sends either a browser URL or an error dialog tied to
                    // this request.
                    processor.loadSignInPage(processor.loginRepository, url, type)
                        .effectAsync { handlePostSuccessState(collector, viewState) }
                        .foldResourceAsync(
                            { loadUrl -> effects.emitLaunchBrowser(loadUrl) },
                            { error -> effects.emitShowErrorDialog(error, request) }
                        )
                }

                CHANGED_WEBVIEW_URL_FROM_INTENT,
                SAME_WITH_BRACKET_GETP -> effects.send(WebViewAction.LoadWebContent(url))

                SAME,
                SAME_WITH_BRACKET -> {
                    effects.send(
                        WebViewAction.LoadWebContent(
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
