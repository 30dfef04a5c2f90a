/*
 * Defines the two inputs the passcode processor reacts to: a reset and each new passcode string.
 */
package app.cardinfo.passcode

import ui.core.AuthStoreEvent

/**
 * Events of the card-info passcode entry.
 */
sealed class PasscodeEvent : AuthStoreEvent {
    /** Clears the typed digits (before an error dialog opens). */
    object Reset : PasscodeEvent()
    data class InputPasscode(val passcode: String) : PasscodeEvent()
}
