package app.login.logic

import app.model.LoginType
import ui.core.MviState

/**
 * The stored login type and what decides between passcode and biometric login; null loginType
 * means nothing is routed yet.
 */
data class LoginState(
    val loginType: LoginType? = null,
    val isPasscodeLocked: Boolean = false,
    val canBiometricAuth: Boolean? = null,
) : MviState
