/*
 * Holds the composition local through which OTP screens get their store; currentViewModel invokes
 * whichever factory the nearest provider supplied, or the throwing default.
 */
package app.cardinfo.otp2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object OtpInputViewModelProvider {

    val LocalOtpInputViewModelFactory =
        compositionLocalOf<@Composable () -> CardInfoOTPInputStore> {
            { DefaultOtpInputViewModelFactoryProvider.instance() }
        }

    @Composable
    fun currentViewModel(): CardInfoOTPInputStore {
        return LocalOtpInputViewModelFactory.current.invoke()
    }
}
