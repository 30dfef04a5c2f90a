/*
 * Screen state whose courtesy status starts Empty until the Ready effect's load emits a value.
 */
package app.ui.starmembers

import app.auth.state.Resource
import app.model.CourtesyStatus
import ui.core.MviState

data class StarMembersState(
    val courtesyStatus: Resource<CourtesyStatus> = Resource.Empty,
) : MviState {
    override fun toString(): String = "State(courtesyStatus=$courtesyStatus)"
}
