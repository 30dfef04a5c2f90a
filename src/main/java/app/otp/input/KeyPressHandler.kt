package app.otp.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import app.ui.extensions.throttledClick

/**
 * Handles key events, invoking the callback with the field index when the "Enter" key is pressed.
 * The event is never consumed.
 *
 * @param callback A lambda invoked with the field index.
 * @param index The index of the field this handler belongs to.
 */
@Composable
private fun rememberKeyPressHandler(
    callback: (Int) -> Unit,
    index: Int,
) = remember {
    { keyEvent: KeyEvent ->
        when (keyEvent.key) {
            //  Handles the "Enter" key by invoking the callback for this field.
            Key.Enter -> {
                // Wrapped in a 100 ms throttle so a held or repeated Enter key does not fire the
                // callback for this field several times in a row.
                throttledClick(interval = 100L) {
                    callback(index)
                }
            }
        }
        // Returning false leaves the event unconsumed, so other key handlers and default handling
        // still receive Enter.
        false
    }
}
