/*
 * Fallback composable factory that throws IllegalStateException when invoked, so a real store must
 * be provided through the composition local.
 */
package app.cardinfo.otp2

import androidx.compose.runtime.Composable

class DefaultOtpInputViewModelFactoryProvider : @Composable () ->  CardInfoOTPInputStore {
    @Composable
    override operator fun invoke() : CardInfoOTPInputStore {
        error("not LocalOTPInputViewModelFactory provided")
    }

    private constructor()

    companion object {
        val instance = DefaultOtpInputViewModelFactoryProvider()
    }
}
