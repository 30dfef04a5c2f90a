/*
 * Holds the main navigation state and the one-off navigation effects. sendEvent hands the current
 * state, the effect channel and the action to the processor, and StateCollector writes each state
 * the processor emits into mutableState. Effects wait in an unlimited channel read through
 * receiveAsFlow, so each effect reaches one collector.
 */
package jp.co.jaldevik.my.ui.main.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.main.navigation.MainAction
import app.main.navigation.NavigationEffect
import app.main.navigation.MainNavigationProcessor
import app.main.navigation.MainNavigationProcessor2
import app.main.navigation.MainState

class RealMainNavigationViewModel constructor(
    private val stateProcessor: MainNavigationProcessor
) : ViewModel(), MainNavigationProcessor2 {
    internal val mutableState = MutableStateFlow(MainState())
    override val state = mutableState.asStateFlow()

    private val eventChannel = Channel<NavigationEffect>(Channel.UNLIMITED)
    private val effects = eventChannel.receiveAsFlow()
    override fun effects() = effects

    override fun sendEvent(event: MainAction) {
        viewModelScope.launch {
            // state.value is read when the coroutine starts, so events sent in quick succession
            // each begin from the state as it was at their own launch.
            stateProcessor.process(state.value, eventChannel, event).collect(StateCollector(this@RealMainNavigationViewModel))
        }
    }
}
