/*
 * Provides LocalOtpInputStateProcessor to content as a lambda that fetches
 * RealTwoFactorOTPInputViewModel through hiltViewModel, so the view model is resolved wherever the
 * lambda is invoked.
 */
package otpinput2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.login.otp.input.logic.RealTwoFactorOTPInputViewModel

@Composable
fun TwoFactorOTPInput(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalOtpInputStateProcessor
            .provides { hiltViewModel<RealTwoFactorOTPInputViewModel>() },
        content = content,
    )
}
