/*
 * Suspending handler that takes a state, an ActionFlow of effects and an event, and returns a
 * state ProcessResult.
 */
package ui.core

interface EffectProcessor<STATE: MviState, EFFECT, in EVENT: AuthStoreEvent> {
    suspend fun process(
        state: STATE,
        actionFlow: ActionFlow<EFFECT>,
        event: EVENT
    ): ProcessResult<out STATE>
}
