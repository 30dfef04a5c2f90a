package app.policy

import app.auth.state.Resource
import ui.core.MviState

/**
 * The policy starts as Empty until the screen-start event loads it.
 */
data class PolicyState(
    val policy: Resource<String> = Resource.Empty,
) : MviState
