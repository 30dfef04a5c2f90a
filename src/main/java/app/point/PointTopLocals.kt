package app.point

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// The default factory only fails once it is invoked inside a composition.
val LocalPointViewModelFactory =
    compositionLocalOf<@Composable () -> PointTopStoreProvider> {
        { throw IllegalStateException("not LocalPointViewModelFactory provided") }
    }
