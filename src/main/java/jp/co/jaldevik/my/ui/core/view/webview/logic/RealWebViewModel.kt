/*
 * Implements WebViewReducer with a read-only view of an internal state flow and an effects stream
 * backed by an unbounded channel. Each sent event launches a RealWebViewModelEventCollector in
 * viewModelScope and collects it. This makes handling asynchronous and ties it to the ViewModel's
 * lifetime. The collector receives this instance, so the internal state flow and channel can be
 * reached from that code.
 */
package jp.co.jaldevik.my.ui.core.view.webview.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import webview.state.RealWebViewModelEventCollector
import webview.state.WebViewAction
import webview.state.WebViewAction2
import webview.state.WebViewProcessor
import webview.state.WebViewReducer
import webview.state.WebViewState

class RealWebViewModel(
    internal val stateProcessor: WebViewProcessor,
) : ViewModel(),
    WebViewReducer {
    internal val mutableState = MutableStateFlow(value = WebViewState())
    override val state: StateFlow<WebViewState> = mutableState.asStateFlow()

    /**
     * UNLIMITED capacity means sends never suspend for lack of space, and receiveAsFlow delivers
     * each action to only one collector.
     */
    internal val eventChannel = Channel<WebViewAction>(capacity = Channel.UNLIMITED)
    private val events = eventChannel.receiveAsFlow()
    override fun effects(): Flow<WebViewAction> = events

    override fun sendEvent(event: WebViewAction2) {
        viewModelScope.launch {
            RealWebViewModelEventCollector(this@RealWebViewModel, event).collect()
        }
    }
}
