/*
 * Provides an OtpInputStateProcessor through Compose composition: the local holds a composable
 * factory whose default throws an error, and the accessor calls whichever factory is provided.
 */
package otpinput2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalOtpInputStateProcessor = compositionLocalOf<@Composable () -> OtpInputStateProcessor> {
    { error("not LocalOTPInputViewModelFactory provided") }
}

@Composable
fun currentOtpInputStateProcessor(): OtpInputStateProcessor {
    return LocalOtpInputStateProcessor.current()
}
