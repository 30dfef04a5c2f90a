/*
 * Throws IllegalStateException when composed, which signals that no real factory was provided.
 */
package cardinfo.passcode.change

import androidx.compose.runtime.Composable

val MissingChangeCardInfoPasscodeFactory: @Composable () -> ChangeCardInfoPasscodeStore = {
    error("not LocalChangeCardInfoPasscodeViewModelFactory provided")
}
