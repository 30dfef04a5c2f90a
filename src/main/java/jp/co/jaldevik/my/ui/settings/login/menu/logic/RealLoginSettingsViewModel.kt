/*
 * Connects the login settings screen to a LoginSettingsStore, keeping state in a MutableStateFlow
 * exposed read-only and effects in an unbounded channel. Each sendEvent launches a coroutine in
 * viewModelScope that passes the current state, the channel and the event to the processor, and
 * each state the returned flow emits replaces the held one.
 */
package jp.co.jaldevik.my.ui.settings.login.menu.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.login.menu.LoginMenuStore
import app.login.menu.LoginSettingsEffect
import app.login.menu.LoginSettingsEvent
import app.login.menu.LoginSettingsState
import app.login.menu.LoginSettingsStore

/**
 * 実際のViewModel実装
 */
class RealLoginSettingsViewModel(
    internal val stateProcessor: LoginSettingsStore,
) : ViewModel(), LoginMenuStore {

    internal val mutableState = MutableStateFlow(LoginSettingsState())
    override val state: StateFlow<LoginSettingsState> = mutableState.asStateFlow()

    internal val eventChannel = Channel<LoginSettingsEffect>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each effect to a single collector, and with UNLIMITED capacity any
     * effect sent while nobody collects waits in the buffer.
     */
    val effects: Flow<LoginSettingsEffect> = eventChannel.receiveAsFlow()

    override fun effects(): Flow<LoginSettingsEffect> = effects

    override fun sendEvent(event: LoginSettingsEvent) {
        viewModelScope.launch {
            stateProcessor.process(
                state.value,
                eventChannel,
                event,
            ).collect { mutableState.value = it }
        }
    }
}
