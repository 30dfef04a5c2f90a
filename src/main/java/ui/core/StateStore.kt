/*
 * Exposes state as a StateFlow, returns effects as a ProcessResult, and accepts events through
 * sendEvent.
 */
package ui.core

import kotlinx.coroutines.flow.StateFlow

interface StateStore<STATE: MviState, EFFECT, EVENT: AuthStoreEvent> {
    val state: StateFlow<STATE>
    fun effects(): ProcessResult<EFFECT>
    fun sendEvent(event: EVENT)
}
