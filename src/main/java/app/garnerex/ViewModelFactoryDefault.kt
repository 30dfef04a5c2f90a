/*
 * Default value for LocalViewModelFactory; invoking it returns the NoViewModelFactoryProvided
 * factory, which throws.
 */
package app.garnerex

import androidx.compose.runtime.Composable

object ViewModelFactoryDefault : () -> (@Composable () -> GarneRexHistoryStore) {

    override fun invoke() = NoViewModelFactoryProvided
}
