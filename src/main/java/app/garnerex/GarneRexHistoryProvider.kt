/*
 * Holds the composition local that supplies a store factory, and invokes that factory to get the
 * current store.
 */
package app.garnerex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalViewModelFactory = compositionLocalOf(defaultFactory = ViewModelFactoryDefault)

@Composable
fun currentStore(): GarneRexHistoryStore = LocalViewModelFactory.current()
