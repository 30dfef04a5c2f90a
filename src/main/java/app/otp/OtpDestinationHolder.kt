package app.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object OtpDestinationHolder {
    /**
     * Falls back to LocalOTPDestinationViewModelFactory's view model when no provider
     * overrides this local.
     */
    val viewModelFactory: ProvidableCompositionLocal<@Composable () -> OTPDestinationViewModel> =
        compositionLocalOf(
            defaultFactory = { OtpViewModelFactoryInitializer.instance }
        )
}
