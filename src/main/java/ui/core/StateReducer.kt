/*
 * Non-suspending reduction of a state and an event into a ProcessResult of state.
 */
package ui.core

interface StateReducer<STATE: MviState, EVENT: AuthStoreEvent> {
    fun reduce(state: STATE, event: EVENT): ProcessResult<STATE>
}
