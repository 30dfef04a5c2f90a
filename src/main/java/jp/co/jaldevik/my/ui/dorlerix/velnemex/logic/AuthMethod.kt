/*
 * Lists the three screens from which a change of the code payment's auth type can start.
 */
package jp.co.jaldevik.my.ui.dorlerix.velnemex.logic

/**
 * The screen that changing the auth type opens first: the passcode or biometric check of the
 * current setting, or the passcode registration when none is set.
 */
enum class AuthMethod {
    PASSCODE_AUTH,
    BIOMETRIC_AUTH,
    SETTING_PASSCODE,
}
