package app.otp

import androidx.compose.runtime.Composable

object OtpViewModelFactoryInitializer {
    /**
     * A composable lambda that returns the marker object itself, not a view model.
     */
    val instance = @Composable {
        LocalOTPDestinationViewModelFactory
    }
}
