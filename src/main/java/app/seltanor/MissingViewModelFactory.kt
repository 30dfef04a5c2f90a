/*
 * Default store factory; invoking it always throws IllegalStateException, since no real factory
 * was provided.
 */
package app.seltanor

import androidx.compose.runtime.Composable

internal object MissingViewModelFactory {
    @Composable
    operator fun invoke(): SeltaNorStore {
        throw IllegalStateException("not LocalSeltaNorViewModelFactory provided")
    }
}
