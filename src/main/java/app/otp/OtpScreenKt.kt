/*
 * Runs content with the OTP view model factory local bound to OtpScreen.instance.
 */
package app.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun OtpContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        OtpDestinationHolder.viewModelFactory provides OtpScreen.instance,
        content = content
    )
}
