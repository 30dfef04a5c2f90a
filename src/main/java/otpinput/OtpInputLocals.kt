/*
 * A composition local that supplies the factory for the OTP input store.
 */
package otpinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * The default factory calls error(), so reading the local outside a provider such as
 * OtpInputContent throws.
 */
val otpInputViewModelFactoryLocal = compositionLocalOf<@Composable () -> OtpInputStore> {
    { error("not LocalOTPInputViewModelFactory provided") }
}
