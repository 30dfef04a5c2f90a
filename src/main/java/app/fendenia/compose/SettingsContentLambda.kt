/*
 * Composable column content that shows NotificationDescription for the given billing statement
 * state and forwards switch changes as BillingStatementEvents.
 */
package app.fendenia.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.billing.BillingStatementEvent
import app.billing.BillingStatementState
import androidx.compose.foundation.layout.ColumnScope

public class SettingsContentLambda(
    private val settings: BillingStatementState,
    private val onEvent: (BillingStatementEvent) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(contents: ColumnScope) {
        NotificationDescription(
            settings = settings,
            onPushNotificationChanged = remember(onEvent) { ToggleCallback(onEvent) }
        )
    }
}
