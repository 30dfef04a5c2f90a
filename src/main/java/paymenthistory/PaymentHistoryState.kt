package paymenthistory

import app.auth.state.Resource
import ui.core.MviState

// UI state
data class State(
    val paymentHistorySession: Resource<Unit> = Resource.Success2(Unit)
) : MviState
