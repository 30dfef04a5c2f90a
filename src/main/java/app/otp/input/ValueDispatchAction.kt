package app.otp.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.extensions.throttledClick

/**
* This function returns a lambda that passes the given value,
* with line separators removed, to the action for the index passed in.
*/
@Composable
private fun rememberValueDispatchAction(action: (Int, String) -> Unit, index: Int): (String) -> Unit {
    // Remembered without keys, so the lambda keeps the first action and index it was created with,
    // even if later recompositions pass new ones.
    return remember {
        {
            throttledClick(false, 100L) {
                action(
                    index,
                    it.replace(System.lineSeparator(), ""),
                )
            }
        }
    }
}
