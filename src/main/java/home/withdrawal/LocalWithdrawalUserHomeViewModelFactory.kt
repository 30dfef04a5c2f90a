/*
 * Supplies a composable fallback that throws IllegalStateException when invoked, so reading the
 * factory with no provider fails at once.
 */
package home.withdrawal

import androidx.compose.runtime.Composable

internal object LocalWithdrawalUserHomeViewModelFactory {
    val Instance = @Composable {
        throw IllegalStateException("not LocalWithdrawalUserHomeViewModelFactory provided")
    }
}
