/*
 * Connects the notification permission UI to its processor. Each action starts a coroutine in
 * viewModelScope. That coroutine hands the processor the current state, the effect channel and the
 * action, then copies every state the processor emits into the exposed StateFlow. Effects that the
 * processor sends on the channel reach the UI through effects().
 */
package jp.co.jaldevik.my.ui.startup.notification.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ui.notification.NotificationPermissionAction
import app.ui.notification.NotificationPermissionEffect
import app.ui.notification.NotificationPermissionProcessor
import app.ui.notification.NotificationPermissionState
import app.ui.notification.NotificationPermissionViewModel

/**
 * Application view model to trigger side effects out of processor.
 *
 * @property stateProcessor The state processor interface.
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class RealNotificationPermissionViewModel constructor(
    internal val stateProcessor: NotificationPermissionProcessor,
) : ViewModel(), NotificationPermissionViewModel {

    // UI States and intents
    internal val mutableState = MutableStateFlow(NotificationPermissionState())
    override val state: StateFlow<NotificationPermissionState> = mutableState.asStateFlow()

    // Side effects
    internal val eventChannel = Channel<NotificationPermissionEffect>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each effect to only one collector. Because the channel is unlimited,
     * effects sent before anyone collects wait in the buffer instead of being dropped or blocking
     * the processor.
     */
    private val events: Flow<NotificationPermissionEffect> = eventChannel.receiveAsFlow()
    override fun effects(): Flow<NotificationPermissionEffect> = events

    /**
     * Runs the event through the state processor and publishes each resulting state.
     */
    override fun sendEvent(event: NotificationPermissionAction) {
        val action = event
        viewModelScope.launch {
            // state.value is read once, when this coroutine starts. Two actions running at once
            // both start from the same snapshot, and their emitted states overwrite each other in
            // the order they arrive.
            stateProcessor.process(
                state.value, eventChannel, action,
            ).collect {
                // Each emitted state replaces the previous one. Collectors of state see only the
                // latest value.
                mutableState.value = it
            }
        }
    }
}
