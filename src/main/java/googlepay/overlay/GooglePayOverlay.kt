/*
 * Wraps content so that reading the overlay view-model factory inside it returns a Hilt-created
 * RealGooglePayOverlayViewModel rather than the default throwing factory.
 */
package googlepay.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.home.zenmelor.logic.RealGooglePayOverlayViewModel

@Composable
fun GooglePayOverlay(content: @Composable () -> Unit) {
    CompositionLocalProvider(GooglePayOverlayLocals.LocalGooglePayOverlayViewModelFactory provides {
        hiltViewModel<RealGooglePayOverlayViewModel>()
    }, content =content)
}
