/*
 * Holds a composable lambda that shows the passcode login screen.
 */
package app.ui.common

import androidx.compose.runtime.Composable

object ScreenComposables {

    val screenContent = @Composable {
        PasscodeLoginScreen()
    }
}
