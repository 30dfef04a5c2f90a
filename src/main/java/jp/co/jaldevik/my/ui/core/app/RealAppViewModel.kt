/*
 * Holds the theme state in a private MutableStateFlow that callers only read, and offers a
 * channel-backed flow of effects.
 */
package jp.co.jaldevik.my.ui.core.app

import androidx.lifecycle.ViewModel
import app.theme.state.AppStateBase
import app.theme.state.AppViewModel
import app.theme.state.ThemeState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

internal class RealAppViewModel : ViewModel(), AppViewModel {
    private val mutableState = MutableStateFlow(ThemeState())
    override val state: StateFlow<ThemeState> = mutableState.asStateFlow()

    /**
     * An Int.MAX_VALUE capacity equals Channel.UNLIMITED, so sending into this channel never
     * suspends.
     */
    private val events = Channel<Any>(Int.MAX_VALUE)
    /**
     * receiveAsFlow lets several collectors share the channel, but each element reaches only one
     * of them.
     */
    private val effects: Flow<Any> = events.receiveAsFlow()

    override fun effects(): Flow<Any> = effects

    override fun sendEvent(event: AppStateBase) {
    }
}
