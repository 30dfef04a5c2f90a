/*
 * Screens observe state and effects here and push events; send only forwards to event.
 */
package app.loan.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LoanUserHomeStore {
    val state: StateFlow<LoanHomeState>
    val effects: Flow<LoanHomeEffect>

    fun event(event: LoanHomeEvent)

    fun send(event: LoanHomeEvent) = event(event)
}
