/*
 * Content provides, to its child content, a factory that resolves
 * RealCardInfoOTPDestinationViewModel through Hilt.
 */
package app.cardinfo.otpdestination

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.logic.RealCardInfoOTPDestinationViewModel

@Composable
fun Content(
    content: @Composable() (() -> Unit)
) {
    // The lambda is composable, so hiltViewModel runs only when the content calls the factory, in
    // that caller's composition.
    val myValue: @Composable () -> CardInfoOtpDestinationStore = {
        hiltViewModel<RealCardInfoOTPDestinationViewModel>()
    }
    CompositionLocalProvider(
        CardInfoOtpDestinationLocals.LocalViewModelFactory provides myValue,
        content = content
    )
}
