package ui.core

/**
 * Pure mapping from state and event to a result, with no effect channel.
 */
internal interface StateReducer<STATE: MviState, EVENT: AuthStoreEvent> {
    fun reduce(state: STATE, event: EVENT): ProcessResult<STATE>
}
