package app.login.logic

import ui.core.AuthStoreEvent

/**
 * Events of the login router.
 */
sealed class LoginEvent : AuthStoreEvent {
    /**
     * Sent once on start, with whether the device can authenticate with biometrics.
     */
    data class Initialize(val canBiometricAuth: Boolean) : LoginEvent()
}
