/*
 * Lets composables depend on this interface rather than on the Hilt class, so any implementation
 * can be provided through LocalNextValteNoViewModel.
 */
package app.safetysetting.shortagenotification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the next-payment shortage notice screen reads from its view model: the state, the one-off
 * effects, and the entry for its events.
 */
interface NextValteNoViewModel {
    val state: StateFlow<SafetySettingState>
    val effects: Flow<SafetySettingEffect>
    fun handleEvent(event: SafetySettingAction)
}
