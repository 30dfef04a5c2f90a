/*
 * Holds a composition local whose value is a composable that produces the overlay contract; with
 * no provider, reading it yields a factory that throws.
 */
package googlepay.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object GooglePayOverlayLocals {
    val LocalGooglePayOverlayViewModelFactory: ProvidableCompositionLocal<@Composable () -> GooglePayOverlayContract> =
        compositionLocalOf(defaultFactory = { NoViewModelFactoryProvided })
}
