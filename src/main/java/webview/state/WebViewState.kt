/*
 * Immutable screen state for the web view; defaults start at INIT, zero progress, no loading
 * indicator and a dismissed dialog.
 */
package webview.state

import app.navigation.LoadStatus
import ui.core.MviState
import ui.core.SignInState

data class WebViewState(
    val pageLoadingStatus: LoadStatus = LoadStatus.INIT,
    val currentLoadingProgress: Float = 0f,
    val isLogout: Boolean = false,
    val showLoading: Boolean = false,
    val dialogState: SignInState = SignInState.Dismissed
) : MviState
