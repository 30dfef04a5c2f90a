/*
 * Maps a sign-in's host to its realm in pro.headers, overwriting repeats.
 */
package webview.state

fun signInSaveCoroutine(
    pro: WebViewStateProcessor,
    signInEvent: WebViewAction2.AuthAction.SignInButtonTapped
) {
    val (host, realm) = signInEvent.credentials
    pro.headers[host] = realm
}
