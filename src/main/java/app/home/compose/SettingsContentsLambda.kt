package app.home.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import elredor.Action
import elredor.State

/**
 * Composable content for a column; the scope parameter is unused.
 */
internal class SettingsContentsLambda(
    private val state: State,
    private val onToggle: (Action) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The description reports the switch's new value, which is dispatched as is.
        OverdueDescription(state) { enabled ->
            onToggle(Action.UpdatePushNotification(enabled))
        }
    }
}
