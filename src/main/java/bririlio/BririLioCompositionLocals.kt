/*
 * Declares a composition local that holds a composable producing BririLioEffects, with a default
 * that throws when nothing is provided.
 */
package bririlio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalBririLioViewModelFactory: ProvidableCompositionLocal<@Composable () -> BririLioEffects> =
    compositionLocalOf { LocalBririLioViewModelFactoryDefault }
