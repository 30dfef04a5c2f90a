package app.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

// The default factory fails as soon as it is invoked without a provided value
val LocalOTPDestinationViewModelFactory = staticCompositionLocalOf<@Composable () -> OTPDestinationViewModel> {
    { error("not LocalPayOTPDestinationViewModelFactory provided") }
}
