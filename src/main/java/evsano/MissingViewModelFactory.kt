/*
 * Fallback factory that fails with an error as soon as a composable calls it.
 */
package evsano

import androidx.compose.runtime.Composable

internal val MissingViewModelFactory: @Composable () -> EvsaNoViewModel
get() = {
    error("not LocalGaltaViaViewModelFactory provided")
}
