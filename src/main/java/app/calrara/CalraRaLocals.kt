package app.calrara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object CalraRaLocals {
    /**
     * The default is the throwing factory, so reading this outside CalraRaScreen fails loudly.
     */
    val localViewModelFactory = compositionLocalOf<@Composable () -> CalraRaComponent> {
        MissingCalraRaViewModelFactory.instance
    }
}
