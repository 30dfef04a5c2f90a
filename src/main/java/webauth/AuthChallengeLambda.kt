package webauth

import android.webkit.HttpAuthHandler
import webaction.WebViewAction

internal class AuthChallengeLambda(
    private val onChallenge: (WebViewAction) -> Unit,
    private val authHandler: HttpAuthHandler
) : () -> Unit {
    /**
     * Cancellation is deferred; the handler is cancelled only if the receiver invokes
     * onCancelCallback.
     */
    override operator fun invoke() = onChallenge(
        WebViewAction.AuthAction.CancelButtonTapped(
            onCancelCallback = CancelAuthLambda(authHandler = authHandler)
        )
    )
}
