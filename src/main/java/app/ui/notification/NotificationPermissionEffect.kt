/*
 * Processor-sent effects; StartScreen carries the resolved startup screen to navigate to.
 */
package app.ui.notification

import app.auth.state.Resource
import app.auth.state.StartupScreen

sealed class NotificationPermissionEffect {

    /**
     * Navigate to the next screen
     */
    data class StartScreen(
        val screenType: Resource<StartupScreen>,
    ) : NotificationPermissionEffect()
}
