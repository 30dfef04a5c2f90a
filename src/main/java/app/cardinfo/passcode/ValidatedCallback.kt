package app.cardinfo.passcode

import app.auth.state.isValidPasscode

/**
 * Passes [message] to [callback] only when it is a valid passcode of six characters.
 *
 * @param message The value that is checked and then passed to the callback
 * @param callback The action run with the message once it is valid
 */
class ValidatedCallback(private val message: String, private val callback: (String) -> Unit) : () -> Unit {
    /**
     * An invalid message is dropped silently. The callback does not run and nothing reports the
     * failure.
     */
    override fun invoke() {
        if (isValidPasscode(message, 6)) callback(message)
    }
}
