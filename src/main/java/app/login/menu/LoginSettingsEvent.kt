package app.login.menu

import app.model.LoginCredential
import ui.core.AuthStoreEvent

/**
 * These events are AuthStoreEvents, so the store's event handling can take them.
 */
sealed class LoginSettingsEvent : AuthStoreEvent {
    /**
     * Load login settings screen
     */
    data class Initialize(
        val isEasyMode: Boolean,
        val canBioAuth: Boolean
    ) :
        LoginSettingsEvent()

    /**
     * Reset settings screen
     */
    object Reset : LoginSettingsEvent()

    /**
     * Select auth type
     */
    data class SelectItem(val selectItem: Int) : LoginSettingsEvent()

    /**
     * Skip login settings screen
     */
    object Skip : LoginSettingsEvent()

    /**
     * Confirm & Setting login settings
     */
    data class SettingLoginMethod(val loginMethod: LoginCredential) : LoginSettingsEvent()
}
