/*
 * Holds the passcode login state and effects for the screen. Unlike the other view models,
 * sendEvent does not call the processor itself. It launches RealPasscodeLoginEventCollector with
 * this view model and the event in viewModelScope.
 */
package jp.co.jaldevik.my.ui.login.passcode.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import passcode.login.PasscodeLoginEffect
import passcode.login.PasscodeLoginEvent
import passcode.login.PasscodeLoginState
import passcode.login.PasscodeLoginStore
import passcode.login.PasscodeLoginViewModel
import passcode.login.RealPasscodeLoginEventCollector

/**
 * View model of the passcode login screen; each event goes to [stateProcessor].
 */
class RealPasscodeLoginViewModel(
    val stateProcessor: PasscodeLoginStore
) : ViewModel(), PasscodeLoginViewModel {

    /**
     * Public, as are stateProcessor and effectChannel, so RealPasscodeLoginEventCollector, which
     * receives this view model, can reach them.
     */
    val mutableState = MutableStateFlow(PasscodeLoginState())
    override val state: StateFlow<PasscodeLoginState> = mutableState.asStateFlow()

    val effectChannel = Channel<PasscodeLoginEffect>(Channel.UNLIMITED)

    /**
     * Each call returns a new receiveAsFlow over the same channel, so the returned flows share its
     * elements, and each effect reaches only one of them.
     */
    override fun effects(): Flow<PasscodeLoginEffect> = effectChannel.receiveAsFlow()

    override fun sendEvent(event: PasscodeLoginEvent) {
        viewModelScope.launch {
            RealPasscodeLoginEventCollector(this@RealPasscodeLoginViewModel, event).invoke()
        }
    }
}
