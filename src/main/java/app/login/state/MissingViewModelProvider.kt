/*
 * Default store factory: invoking it throws IllegalStateException, so the local must be provided.
 */
package app.login.state

import androidx.compose.runtime.Composable

internal object MissingViewModelProvider : @Composable () -> IdPasswordLoginStore {
    @Composable
    override fun invoke(): IdPasswordLoginStore {
        error("not LocalIdPasswordLoginViewModelFactory provided")
    }
}
