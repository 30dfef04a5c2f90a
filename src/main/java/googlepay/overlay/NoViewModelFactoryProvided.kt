/*
 * Default factory that throws IllegalStateException through error() when invoked without a
 * provider.
 */
package googlepay.overlay

import androidx.compose.runtime.Composable

internal val NoViewModelFactoryProvided: @Composable () -> GooglePayOverlayContract = { error("not LocalGooglePayOverlayViewModelViewModelFactory provided") }
