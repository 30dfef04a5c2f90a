package app.cardinfo.passcode

import androidx.compose.runtime.Composable

/**
 * Shows the passcode screen.
 *
 * @see PasscodeScreen
 */
@Composable
fun InitPasscodeScreen(){
    // Holds no state of its own and only delegates to PasscodeScreen.
    PasscodeScreen()
}
