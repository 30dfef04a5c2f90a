/*
 * Holds a composition local for a UsePointFeature factory; its default factory throws through
 * error, so one must be provided.
 */
package ui.usepoint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

@Suppress("LocalVariableName")
object UsePointLocals {
    val LocalViewModelFactory = compositionLocalOf<@Composable () -> UsePointFeature> {
        { error("not LocalUsePointViewModelFactory provided") }
    }
}
