/*
 * Factory that throws IllegalStateException on invocation, so a missing provider fails at first
 * use.
 */
package telretec

import androidx.compose.runtime.Composable

internal val MissingViewModelFactoryLambda: @Composable () -> TelreTecReducer = {
    throw IllegalStateException("not localTelreTecViewModelFactory provided")
}
