/*
 * Packs state and a toggle callback into a composable function value; invoking it renders
 * NormeVelSettingsContentFlow with both passed through unchanged.
 */
package abuse.detection.ui

import androidx.compose.runtime.Composable
import app.normevel.ui.NormeVelState

class SettingItemComposable(
    val state: NormeVelState,
    val onToggle: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NormeVelSettingsContentFlow(state, onToggle)
    }
}
