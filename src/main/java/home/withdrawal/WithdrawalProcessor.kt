/*
 * Defines the contract a screen uses: it observes state through a StateFlow, collects one-shot
 * effects, and sends events through dispatch. Each read of effect calls effects() again.
 */
package home.withdrawal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WithdrawalProcessor {
    val state: StateFlow<WithdrawalState>

    fun effects(): Flow<WithdrawalEffect>

    /**
     * [effects] as the screen reads it.
     */
    val effect: Flow<WithdrawalEffect>
        get() = effects()

    fun dispatch(event: WithdrawalEvent)
}
