/*
 * Wraps billing state and a toggle callback, rendering NotificationDescription when invoked as a
 * composable.
 */
package app.fendenia.compose

import androidx.compose.runtime.Composable
import app.billing.BillingStatementState

class ToggleComposable(
    private val modifier: BillingStatementState,
    private val onToggle: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        NotificationDescription(modifier, onToggle)
    }
}
