/*
 * Each effect carries only the data its handler needs; a dialog pairs the error with the action
 * that raised it, so the source event stays available alongside the error.
 */
package app.main.navigation

import app.auth.state.ServiceError
import app.auth.state.WebDestination
import app.model.NavigationTarget2
import jp.co.jaldevik.my.ui.main.logic.TabKind

/**
 * One-shot navigation instructions for the main screen, kept apart from persistent MainState.
 */
sealed class NavigationEffect {
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: MainAction
    ) : NavigationEffect()

    data class NavigateToScreen(
        val route: TabKind
    ) : NavigationEffect()

    data class ShowWebView(
        val url: WebDestination
    ) : NavigationEffect()

    data class RedirectByAppLaunchType(
        val appLaunchType: NavigationTarget2
    ) : NavigationEffect()
}
