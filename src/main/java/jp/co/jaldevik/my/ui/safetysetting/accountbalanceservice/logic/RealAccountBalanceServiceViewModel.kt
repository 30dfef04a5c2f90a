/*
 * Runs the account balance service screen. Events go to an AccountBalanceServiceStore with the
 * current state and the effect channel, and each state the store emits becomes the new exposed
 * state. Effects the store posts to the channel come out through effects(). ScreenShown is sent
 * once, when the view model is created.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic

import accountbalance.service.AccountBalanceServiceEffect
import accountbalance.service.AccountBalanceServiceEvent
import accountbalance.service.AccountBalanceServiceState
import accountbalance.service.AccountBalanceServiceStore
import accountbalance.service.AccountLinkProcessor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealAccountBalanceServiceViewModel(
    private val processor: AccountBalanceServiceStore,
) : ViewModel(), AccountLinkProcessor {
    private val mutableState = MutableStateFlow(AccountBalanceServiceState())
    override val state: StateFlow<AccountBalanceServiceState> = mutableState.asStateFlow()
    private val eventChannel = Channel<AccountBalanceServiceEffect>(Int.MAX_VALUE)
    private val events = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            sendEvent(AccountBalanceServiceEvent.ScreenShown)
        }
    }

    override fun effects(): Flow<AccountBalanceServiceEffect> = events

    /**
     * Each call starts its own coroutine in viewModelScope and reads state.value when that
     * coroutine starts. Calls made close together may therefore start from the same snapshot, and
     * all of this work stops when the view model is cleared.
     */
    override fun sendEvent(event: AccountBalanceServiceEvent) {
        viewModelScope.launch {
            processor
                .process(state.value, eventChannel, event)
                .collect { mutableState.value = it }
        }
    }
}
