/*
 * Side effect of a cancel tap: runs the action's completion callback.
 */
package webview.state

internal suspend fun handleCancelButtonTappedEffect(action: WebViewAction2.AuthAction.CancelButtonTapped) {
    action.onCompletion()
}
