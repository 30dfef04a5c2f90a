package otpinput2

import app.auth.state.LoginScreen
import kotlinx.coroutines.channels.Channel

/**
 * Loads the OTP config first, since the next login screen is resolved from the OTP step together
 * with that config.
 */
internal suspend fun completeInputSubmitContinuation(flow: Channel<TwoFactorOTPInputEffect>, processor: TwoFactorOTPInputStateProcessor) {
    val fetchOtpConfig = processor.otpConfig.loadCart()
    // Moves on to the screen that follows the OTP step
    flow.send(
        TwoFactorOTPInputEffect.StartNextScreen(
            LoginScreen.resolveLoginScreen(
                LoginScreen.OTP,
                fetchOtpConfig
            )
        )
    )
}
