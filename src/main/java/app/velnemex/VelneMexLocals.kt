package app.velnemex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Defaults to the failing factory, so reading it outside VelneMexScreen throws instead of
 * silently building a store.
 */
val LocalVelneMexViewModelFactory =
    compositionLocalOf<@Composable () -> VelneMexStore> {
        VelneMexViewModelFactoryMissing
    }
