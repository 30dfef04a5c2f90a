/*
 * Connects the home screen to its view model: the screen observes the current state, collects
 * one-off effects and sends events through dispatch.
 */
package app.midavo.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The MidaVo home's view model as the screen uses it: its state, its one-off effects, and the
 * events it takes.
 */
interface MidaVoUserHomeProcessor {
    val state: StateFlow<MidaVoHomeState>
    val effects: Flow<MidaVoHomeEffect>

    fun dispatch(event: MidaVoHomeEvent)
}
