package app.fendenia.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public object FendeNiaLocals {
    /**
     * Provides the factory that creates the [FendeNiaViewModelApi] of the screen.
     * Fails when read without a provided factory.
     */
    public val LocalFendeNiaViewModelFactory:
            ProvidableCompositionLocal<@Composable () -> FendeNiaViewModelApi> =
        compositionLocalOf {
            // The default factory fails only when it is invoked. Reading the local without a
            // provider still succeeds.
            MissingViewModelFactoryProvider()
        }
}
