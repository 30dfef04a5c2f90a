/*
 * Locked-screen events; the only one loads a settings destination.
 */
package app.locked

import app.navigation.SettingScreen
import ui.core.AuthStoreEvent

sealed class LockedEffect: AuthStoreEvent {
    data class LoadScreen(
        val destination: SettingScreen
    ) : LockedEffect()
}
