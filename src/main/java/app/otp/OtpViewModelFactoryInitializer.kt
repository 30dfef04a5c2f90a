package app.otp

import androidx.compose.runtime.Composable

object OtpViewModelFactoryInitializer {
    /**
     * Asks LocalOTPDestinationViewModelFactory, which throws unless a view model is provided.
     */
    val instance = @Composable {
        LocalOTPDestinationViewModelFactory.current()
    }
}
