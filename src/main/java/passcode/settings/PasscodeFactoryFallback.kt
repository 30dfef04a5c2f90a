/*
 * Gives a default store factory that always throws when it is called.
 */
package passcode.settings

import androidx.compose.runtime.Composable

val PasscodeFactoryFallback: @Composable () -> CydeNixStore = {
    throw IllegalStateException("not LocalCydeNixViewModelFactory provided")
}
