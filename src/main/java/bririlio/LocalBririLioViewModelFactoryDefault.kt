/*
 * Fallback factory that throws until a provider such as BririLioContent replaces it.
 */
package bririlio

import androidx.compose.runtime.Composable

val LocalBririLioViewModelFactoryDefault: @Composable () -> BririLioEffects = {
    error("not LocalBririLioViewModelFactory provided")
}
