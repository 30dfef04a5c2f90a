/*
 * Callback that reports a cancel tap as a CancelButtonTapped action, handing along a completion
 * that cancels the pending HTTP auth request on its handler.
 */
package webauth

import android.webkit.HttpAuthHandler
import webview.state.WebViewAction2

internal class AuthChallengeLambda(
    private val onChallenge: (WebViewAction2) -> Unit,
    private val authHandler: HttpAuthHandler
) : () -> Unit {
    override operator fun invoke() = onChallenge(
        WebViewAction2.AuthAction.CancelButtonTapped(
            onCompletion = CancelAuthLambda(authHandler = authHandler)
        )
    )
}
