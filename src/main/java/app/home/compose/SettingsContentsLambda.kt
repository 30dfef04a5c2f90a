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
        // The description reports a stop request, so it is negated before dispatch; stop true
        // means notifications off.
        OverdueDescription(state) { shouldStop ->
            onToggle(Action.UpdatePushNotification(!shouldStop))
        }
    }
}
