/*
 * Turns a WebView URL-override action into follow-up actions sent on the actions channel, or into
 * new states emitted to the collector, depending on its navigation type. Plain external types are
 * rebuilt through the login repository and opened in a browser. Bracketed and passbook types first
 * load a sign-in page URL, and a failure shows an error dialog that carries the original action.
 * Each emitted state is a copy of viewState with one field changed.
 */
package webview.state

import app.auth.state.NavigationType
import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<WebViewState>.shouldOverrideUrlLoadingCoroutine(
    action: WebViewAction2.OnShouldOverrideUrlLoading,
    actions: Channel<WebViewAction>,
    pro: WebViewStateProcessor,
    viewState: WebViewState
) {
    val url = action.webViewUrl.url
    val type = action.webViewUrl.type
    when (type) {
        // These three types share one branch: the type builds the URL with the login repository,
        // and the result is queued as a browser launch.
        NavigationType.EXTERNAL_LINK, NavigationType.EXTERNAL_DOMAIN_LINK, NavigationType.CUSTOM_URL_SCHEME -> {
            val urlString = type.buildUrl(pro.loginRepository, url)
            actions.send(WebViewAction.LaunchBrowser(urlString))
        }

        NavigationType.EXTERNAL_APP_INTENT -> {
            // This JavaScript call is queued on the channel ahead of the browser launch, because
            // the channel keeps send order.
            actions.send(WebViewAction.LoadJavascript("javascript:setSubmitted_form1(false);"))
            val urlString = type.buildUrl(pro.loginRepository, url)
            actions.send(WebViewAction.LaunchBrowser(urlString))
        }

        NavigationType.EXTERNAL_APP_PASSBOOK -> {
            // The steps run in order: the browser launches with the loaded page URL, then the cart
            // is cleared, and then loading is hidden and a refresh is queued. On failure, loading
            // is hidden and the error dialog is shown instead of the refresh.
            pro.loadSignInPage(pro.loginRepository, url, type)
                .mapAsync { pageUrl: String ->
                    actions.send(WebViewAction.LaunchBrowser(pageUrl))
                }.flatMapAsync {
                    pro.cookieStore.clearCart()
                }.tapEachAsync(
                    success = {
                        emit(
                            viewState.copy(
                                showLoading = false
                            )
                        )
                        actions.send(WebViewAction.Refresh)
                    }, failure = {
                        emit(
                            viewState.copy(
                                showLoading = false
                            )
                        )
                        actions.send(
                            WebViewAction.ShowErrorDialog(it, action)
                        )
                    })
        }

        NavigationType.EXTERNAL_LINK_WITH_BRACKET -> {
            pro.loadSignInPage(pro.loginRepository, url, type)
                .effectAsync {
                    emit(viewState.copy(showLoading = false))
                }.foldResourceAsyncDefault(
                    {
                        actions.send(WebViewAction.LaunchBrowser(it))
                    },
                    {
                        actions.send(
                            WebViewAction.ShowErrorDialog(it, action)
                        )
                    }
                )
        }

        // This branch matches the bracket-link branch above; only the type passed to
        // loadSignInPage differs.
        NavigationType.EXTERNAL_DOMAIN_LINK_WITH_BRACKET -> {
            pro.loadSignInPage(pro.loginRepository, url, type)
                .effectAsync {
                    emit(viewState.copy(showLoading = false))
                }.foldResourceAsyncDefault(
                    {
                        actions.send(WebViewAction.LaunchBrowser(it))
                    },
                    {
                        actions.send(
                            WebViewAction.ShowErrorDialog(it, action)
                        )
                    }
                )
        }

        NavigationType.CHANGED_WEBVIEW_URL_FROM_INTENT -> {
            // The isLogout flag read here is the one that the SAME_WITH_BRACKET_GETP branch sets.
            pro.onLoginPageLoad(viewState.isLogout, actions, action)
        }

        NavigationType.SAME_WITH_BRACKET_GETP -> {
            // Nothing is sent on the channel here; only the new state is emitted.
            emit(viewState.copy(isLogout = true))
        }

        else -> {}
    }
}
