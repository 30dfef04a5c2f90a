package elredor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Screens must provide a ViewModel factory through this local before calling it.
 */
object ElreDorLocals {

    // The default factory only fails once it is invoked without a provided value.
    val LocalElreDorViewModelFactory: ProvidableCompositionLocal<@Composable () -> ViewModel> =
        compositionLocalOf<@Composable () -> ViewModel> {
            {
                // Thrown only when the factory is invoked without a provided value, not at lookup.
                error("not LocalElreDorViewModelFactory provided")
            }
        }
}
