/*
 * Default store factory; calling it throws IllegalStateException, so a missing provider fails on
 * first use.
 */
package app.garnerex

import androidx.compose.runtime.Composable

val NoViewModelFactoryProvided: @Composable () -> GarneRexHistoryStore = {
    throw IllegalStateException("not LocalGarneRexHistoryViewModelFactory provided")
}
