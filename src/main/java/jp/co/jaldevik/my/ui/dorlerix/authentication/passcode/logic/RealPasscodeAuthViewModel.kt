/*
 * Holds the pay passcode check's state and its action channel. Each intent starts a coroutine in
 * viewModelScope that calls the run imported from EventSuspend. This class never writes the state
 * itself, so changes come from code outside it.
 */
package jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.passcode.AuthAction
import app.auth.passcode.EventSuspend.run
import app.auth.passcode.PasscodeAuthEffectProcessor
import app.auth.passcode.PasscodeAuthFeature
import app.auth.passcode.PasscodeAuthState
import app.auth.passcode.PasscodeIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the pay passcode authentication state; each intent goes to the processor and the screen
 * gets the one-off actions through a channel.
 */
class RealPasscodeAuthViewModel(
    val stateProcessor: PasscodeAuthEffectProcessor,
) : ViewModel(), PasscodeAuthFeature {

    /**
     * Public, as the state is changed by code outside this class.
     */
    val mutableState = MutableStateFlow(PasscodeAuthState())
    override val state: StateFlow<PasscodeAuthState> = mutableState.asStateFlow()

    /**
     * Unlimited, so an action sent while the screen is not collecting is kept until it is.
     */
    val events = Channel<AuthAction>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each action to one collector, so two collectors would split the actions
     * between them.
     */
    private val effects = events.receiveAsFlow()

    override fun effects(): Flow<AuthAction> = effects

    override fun sendEvent(event: PasscodeIntent) {
        // The explicit import takes precedence over Kotlin's standard run, so this calls
        // EventSuspend.run. It is cancelled together with viewModelScope.
        viewModelScope.launch { run(event) }
    }
}
