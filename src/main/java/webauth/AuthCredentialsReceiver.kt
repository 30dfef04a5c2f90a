/*
 * Receives credentials entered for an HTTP auth challenge and forwards them in a
 * SignInButtonTapped action. The attached completion, ProceedAuthLambda, stores the credentials on
 * the WebView and then proceeds with the challenge, so the handler gets no answer until whoever
 * handles the action invokes that completion.
 */
package webauth

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.webview.model.BasicAuthCredentials
import webview.state.WebViewAction2

internal class AuthCredentialsReceiver(
    private val onCredentials: (WebViewAction2) -> Unit,
    private val webView: WebView,
    private val authHandler: HttpAuthHandler
) : (BasicAuthCredentials) -> Unit {
    override operator fun invoke(credentials: BasicAuthCredentials) =
        onCredentials(
            WebViewAction2.AuthAction.SignInButtonTapped(
                credentials = credentials,
                onCompletion = ProceedAuthLambda(
                    webView = webView,
                    credentials = credentials,
                    authHandler = authHandler
                )
            )
        )
}
