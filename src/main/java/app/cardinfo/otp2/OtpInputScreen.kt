/*
 * Wraps content so every OtpInputViewModelProvider.currentViewModel() call inside it gets the
 * Hilt-created view model instead of the throwing default.
 */
package app.cardinfo.otp2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun OtpInputScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        OtpInputViewModelProvider.LocalOtpInputViewModelFactory provides { OtpInputViewModelFactory.instance() },
        content = content
    )
}
