/*
 * Keeps the J/Secure terms state and effects. Each intent goes to UseTermsProcessor with the
 * current state and the effect channel, and each state its flow emits is stored. Construction
 * queues ScreenLoadedIntent, so a fresh instance starts loading before the screen subscribes;
 * effects raised by then wait in the unlimited channel.
 */
package jp.co.jaldevik.my.ui.login.jsecure.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import login.jsecure.useterms.JSecureUseTermsViewModelMVIComponent
import login.jsecure.useterms.UseTermsEffect
import login.jsecure.useterms.UseTermsIntent
import login.jsecure.useterms.UseTermsProcessor
import login.jsecure.useterms.UseTermsState

/**
 * View model of the J/Secure terms step of the login; each intent goes to [stateProcessor].
 */
class RealJSecureUseTermsViewModel(
    private val stateProcessor: UseTermsProcessor
) : ViewModel(), JSecureUseTermsViewModelMVIComponent {

    private val mutableState = MutableStateFlow(UseTermsState())
    override val state: StateFlow<UseTermsState> = mutableState.asStateFlow()

    private val effectChannel = Channel<UseTermsEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<UseTermsEffect> = effects

    /**
     * Declared after the state and channel fields because property initializers and init blocks
     * run in order; placed earlier, sendEvent would find them null.
     */
    init {
        // The terms load as soon as the view model exists, through the same path as the consent.
        sendEvent(UseTermsIntent.ScreenLoadedIntent)
    }

    override fun sendEvent(event: UseTermsIntent) {
        viewModelScope.launch {
            // Each intent runs in its own coroutine, reading the state as it is when the coroutine
            // starts.
            stateProcessor.process(mutableState.value, effectChannel, event).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
