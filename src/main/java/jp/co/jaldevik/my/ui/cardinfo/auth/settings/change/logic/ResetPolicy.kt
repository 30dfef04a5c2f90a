/*
 * Picks how much entered input a failed passcode change clears. The choice rests on whether a
 * password is held, on the service error, and on the StateMapper intent that led to the failure.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic

import app.auth.state.ServiceError
import app.auth.state.ServiceState2
import cardinfo.passcode.change.Intent2

/**
 * How much of the entered passcodes a failed change clears; the first entry that [matches] the
 * failure is taken, and [NO_RESET] matches every failure.
 */
enum class ResetPolicy {
    /**
     * Declaration order is the matching order, so moving an entry changes which one wins. A wrong
     * current passcode with hasPassword true is taken by RESET_ALL before RESET_FIELD is tried.
     */
    RESET_ALL,
    RESET_NEW_PASSCODE,
    RESET_CONFIRM_PASSCODE,
    RESET_FIELD,
    NO_RESET;

    fun matches(hasPassword: Boolean, error: ServiceError, sourceEvent: Intent2.StateMapper): Boolean = when (this) {
        // A wrong current passcode is entered again from the first step.
        RESET_ALL -> hasPassword && error is ServiceState2.PasscodeAuthenticationFailed
        // A new passcode that the server refuses is entered again.
        RESET_NEW_PASSCODE -> error is ServiceState2.InvalidPasscode
        RESET_CONFIRM_PASSCODE -> false
        // Looks at the intent rather than the error, so it takes any failure from a PasscodeMapper
        // that the entries above let through.
        RESET_FIELD -> sourceEvent is Intent2.StateMapper.PasscodeMapper
        NO_RESET -> true
    }
}
