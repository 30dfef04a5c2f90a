/*
 * Composition local supplying the store factory; unprovided, it throws.
 */
package torvetro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalTorveTroViewModelFactory = compositionLocalOf<@Composable () -> TorveTroStore> { DefaultViewModelFactory }
