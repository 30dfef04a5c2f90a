package passcode.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// The default factory fails only once it is invoked without a provider.
val LocalPasscodeLoginViewModelFactory = compositionLocalOf<@Composable () -> PasscodeLoginViewModel> {
    { error("not LocalPasscodeLoginViewModelFactory provided") }
}
