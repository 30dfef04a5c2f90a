package app.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object OtpDestinationHolder {
    /**
     * Falls back to a composable returning LocalOTPDestinationViewModelFactory when no provider
     * overrides this local.
     */
    val viewModelFactory: ProvidableCompositionLocal<@Composable () -> Any> =
        compositionLocalOf(
            defaultFactory = { OtpViewModelFactoryInitializer.instance }
        )
}
