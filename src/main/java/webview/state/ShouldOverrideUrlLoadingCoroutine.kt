package webview.state

import app.auth.state.WebViewRequestType
import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a URL the web view intercepted, choosing by its request type whether to open a browser,
 * load a sign-in page, run a script or only update state.
 */
suspend fun FlowCollector<WebViewState>.shouldOverrideUrlLoadingCoroutine(
    action: WebViewAction2.ShouldOverrideUrlLoading,
    actions: Channel<WebViewAction>,
    pro: WebViewStateProcessor,
    viewState: WebViewState
) {
    val url = action.webViewUrl.url
    val type = action.webViewUrl.type
    when (type) {
        WebViewRequestType.LOGIN, WebViewRequestType.MOBILE_LOGIN, WebViewRequestType.EXTERNAL_BROWSER -> {
            val urlString = type.buildUrl(pro.loginRepository, url)
            actions.send(WebViewAction.LaunchBrowser(urlString))
        }

        WebViewRequestType.SPLASH_DEREGISTERED -> {
            // Sending the script before the browser launch queues it first on the channel, so the
            // form flag is reset before leaving the page.
            actions.send(WebViewAction.LoadJavascript("javascript:setSubmitted_form1(false);"))
            val urlString = type.buildUrl(pro.loginRepository, url)
            actions.send(WebViewAction.LaunchBrowser(urlString))
        }

        WebViewRequestType.SPLASH_REGISTERED -> {
            pro.loadSignInPage(pro.loginRepository, url, type)
                .mapAsync { pageUrl: String ->
                    actions.send(WebViewAction.LaunchBrowser(pageUrl))
                }.flatMapAsync {
                    // Clearing the cart runs only after the browser launch has been sent; if
                    // loading fails it is skipped.
                    pro.cookieStore.clearCart()
                }.tapEachAsync(
                    onSuccess = {
                        emit(
                            viewState.copy(
                                showLoading = false
                            )
                        )
                        actions.send(WebViewAction.Refresh)
                    }, onFailure = {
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

        WebViewRequestType.MAIN_NATIVE_DEREGISTERED -> {
            pro.loadSignInPage(pro.loginRepository, url, type)
                .effectAsync {
                    // Loading is cleared before the result is folded, so both the browser launch
                    // and the error dialog see it off.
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

        WebViewRequestType.MAIN_NATIVE_REGISTERED -> {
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

        WebViewRequestType.LOGIN_SUCCESS -> {
            pro.onLoginPageLoad(viewState.isLogout, actions, action)
        }

        WebViewRequestType.LOGOUT_SUCCESS -> {
            // Only marks the state as logged out; onLoginPageLoad reads this flag on a later
            // login.
            emit(viewState.copy(isLogout = true))
        }

        else -> {}
    }
}
