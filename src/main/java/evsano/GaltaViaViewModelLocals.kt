/*
 * Holds the composition local through which composables obtain an EvsaNoViewModel factory; with no
 * provider above them, they get a factory that throws when invoked.
 */
package evsano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object GaltaViaViewModelLocals {
    val localViewModelFactory:
        ProvidableCompositionLocal<
            @Composable () -> EvsaNoViewModel
        > =
        compositionLocalOf(
            defaultFactory = MissingViewModelFactoryProvider
        )

    /**
     * Supplies the default only when a lookup finds no provider, returning MissingViewModelFactory
     * rather than building a view model.
     */
    object MissingViewModelFactoryProvider : () -> @Composable () -> EvsaNoViewModel {
        override fun invoke():
            @Composable () -> EvsaNoViewModel {
            return MissingViewModelFactory
        }
    }
}
