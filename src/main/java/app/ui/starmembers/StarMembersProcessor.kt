/*
 * Turns the Ready effect into a state flow: it fetches the courtesy status from the repository and
 * emits a copy of the incoming state carrying that status. The when is exhaustive over the sealed
 * effect class, so each new effect needs a branch here.
 */
package app.ui.starmembers

import app.auth.state.flowWithCallbacks
import repository.SearchIndex
import app.navigation.EmitState
import ui.core.ActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StarMembersProcessor(
    private val repository: SearchIndex,
) : StarMembersProcessorApi {
    override suspend fun process(
        state: StarMembersState,
        actionFlow: ActionFlow<Any>,
        event: StarMembersEffect,
    ): Flow<StarMembersState> = when (event) {
        is StarMembersEffect.Ready -> flowWithCallbacks(uploadData = {
            val status = repository.getCourtesyStatus()
            EmitState.of(this, state.copy(courtesyStatus = status), true)
        })
    }
}
