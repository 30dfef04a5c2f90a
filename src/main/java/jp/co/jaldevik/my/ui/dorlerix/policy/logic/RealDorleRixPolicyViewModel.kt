/*
 * Keeps the policy screen state in a state flow and forwards each event to a middleware. The
 * middleware gets the current state and the effect channel, and returns a flow of new states.
 * Effects are untyped and reach the UI through effects(). A ScreenStarted event is sent as soon as
 * the view model is created.
 */
package jp.co.jaldevik.my.ui.dorlerix.policy.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.policy.PolicyEffectStore
import app.policy.PolicyEvent
import app.policy.PolicyMiddleware
import app.policy.PolicyState
import kotlinx.coroutines.flow.Flow

class RealDorleRixPolicyViewModel(
    private val processor: PolicyMiddleware,
) : ViewModel(), PolicyEffectStore {

    private val mutableState = MutableStateFlow(PolicyState())
    override val state = mutableState.asStateFlow()

    /**
     * Effects are typed Any, so collectors must check the type of each one. Unlimited capacity
     * keeps sends from suspending.
     */
    private val effectChannel = Channel<Any>(UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<Any> = effects

    // Sends the start event as soon as the view model is created.
    init {
        viewModelScope.launch {
            sendEvent(PolicyEvent.ScreenStarted)
        }
    }

    override fun sendEvent(event: PolicyEvent) {
        viewModelScope.launch {
            // The state snapshot is taken when this coroutine runs. Events sent in quick
            // succession may each start from the same older state.
            processor.process(state.value, effectChannel, event)
                .collect {
                    // Each emitted state replaces the current one whole. If event coroutines
                    // overlap, their emissions interleave.
                    mutableState.value = it
                }
        }
    }
}
