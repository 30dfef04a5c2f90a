package webauth

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.webview.model.BasicAuthCredentials
import webaction.WebViewAction

internal class AuthCredentialsReceiver(
    private val onCredentials: (WebViewAction) -> Unit,
    private val webView: WebView,
    private val authHandler: HttpAuthHandler
) : (BasicAuthCredentials) -> Unit {
    /**
     * Does not answer the challenge itself; proceeding happens only when the receiver invokes
     * onProceedCallback, so the handler stays pending until then.
     */
    override operator fun invoke(credentials: BasicAuthCredentials) =
        onCredentials(
            WebViewAction.AuthAction.SignInButtonTapped(
                credentials = credentials,
                onProceedCallback = ProceedAuthLambda(
                    webView = webView,
                    credentials = credentials,
                    authHandler = authHandler
                )
            )
        )
}
