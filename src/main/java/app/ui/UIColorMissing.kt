/*
 * Composable lambda that fails with IllegalStateException whenever it is invoked.
 */
package app.ui

import androidx.compose.runtime.Composable

val UIColorMissing: @Composable () -> Nothing = {
    error("not LocalUIColor provided")
}
