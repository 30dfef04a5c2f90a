/*
 * Stores the succeeded action's realm in the processor's headers under its host.
 */
package webview.state

internal suspend fun handleBasicAuthSuccessEffect(
    processor: WebViewStateProcessor,
    action: WebViewAction2.AuthAction.OnSuccess
) {
    processor.headers[action.host] = action.realm
}
