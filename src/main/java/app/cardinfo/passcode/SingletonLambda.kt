package app.cardinfo.passcode

import androidx.compose.runtime.Composable

/**
 * Shows the passcode screen.
 *
 * @see InputCardInfoPasscodePasscodeScreen
 */
@Composable
fun InitPasscodeScreen(){
    // Holds no state of its own and only delegates to InputCardInfoPasscodePasscodeScreen.
    InputCardInfoPasscodePasscodeScreen()
}
