/*
 * Composable slot, invoked with a ColumnScope, that renders NormeVelSettingsContentFlow and turns
 * each toggle into an UpdatePushNotification event through ToggleHandler.
 */
package abuse.detection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.ColumnScope
import app.normevel.ui.NormeVelEvent
import app.normevel.ui.NormeVelState

class SettingsItemSlot(
    val state: NormeVelState,
    val onEvent: (NormeVelEvent) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Keying remember on onEvent keeps one ToggleHandler across recompositions and builds a
        // new one only when onEvent changes.
        NormeVelSettingsContentFlow(state, remember(onEvent) { ToggleHandler(onEvent) })
    }
}
