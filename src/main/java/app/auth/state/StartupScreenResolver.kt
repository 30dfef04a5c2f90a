/*
 * Chooses the next startup screen: the first StartupScreen declared after currentScreen whose
 * isShown is true, else defaultScreen. For example, from WALK_THROUGH it is
 * NOTIFICATION_PERMISSION if that is shown.
 */
package app.auth.state

import app.model.StartupProcessInfo

internal class StartupScreenResolver(
        val currentScreen: StartupScreen,
        val defaultScreen: StartupScreen
) : Function1<StartupProcessInfo, StartupScreen> {

    override fun invoke(startupProcessInfo: StartupProcessInfo): StartupScreen {

        return StartupScreen.values()
                .filter { currentScreen.ordinal < it.ordinal }
                .firstOrNull { it.isShown(currentScreen, startupProcessInfo) }
                ?: defaultScreen

    }

}
