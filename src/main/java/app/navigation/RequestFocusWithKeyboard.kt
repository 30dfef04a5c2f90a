/*
 * Waits, then focuses and shows the keyboard; delay is cancellable, so a caller cancelled during
 * the wait focuses nothing.
 */
package app.navigation

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.accompanist.insets.WindowInsets
import kotlinx.coroutines.delay

/**
 * After [delayMillis], focuses [focusRequester] and opens the keyboard unless it is already shown.
 */
suspend fun requestFocusWithKeyboard(
    delayMillis: Long,
    ime: WindowInsets.Type,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester
) {
    delay(delayMillis)
    focusRequester.requestFocus()
    if (!ime.isVisible) {
        // A null controller means the keyboard is not opened, though focus is still requested.
        keyboardController?.show()
    }
}
