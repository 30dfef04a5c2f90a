/*
 * Wraps content so that otpInputViewModelFactoryLocal returns a Hilt-created RealOTPInputViewModel
 * instead of the throwing default.
 */
package otpinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.otpinput.logic.RealOTPInputViewModel

@Composable
fun OtpInputContent(content: @Composable () -> Unit) {
    // hiltViewModel runs only when a reader invokes this factory, not at this point.
    val layout = otpInputViewModelFactoryLocal provides ({
        hiltViewModel<RealOTPInputViewModel>()
    })
    CompositionLocalProvider(
        layout,
        content = content
    )
}
