package switchlogin

import repository.OrderSession
import repository.ReportSource
import repository.StatsRepository
import domain.flowWithCallbacks
import idling.IdlingResource
import processing.ProcessResult
import ui.core.ActionFlow
import ui.core.AuthStoreEvent
import ui.core.MviState

/**
 * Chooses the flow for a switch-login screen event; state and event must be the switch-login
 * types, otherwise the casts throw.
 */
class SwitchLoginStateProcessor
constructor(
    val repository: StatsRepository,
    val loader: OrderSession,
    val gate: ReportSource,
    val switchLoginScreenIdlingResource: IdlingResource,
) : SwitchLoginProcessor {
    override suspend fun process(
        state: MviState,
        actions: ActionFlow<SwitchLoginAction>,
        event: AuthStoreEvent,
    ): ProcessResult {
        // Cast fails with ClassCastException for any other state type.
        val currentState = state as SwitchLoginState
        // The event decides which flow is started
        return when (val currentEvent = event as SwitchLoginEvent) {
            is SwitchLoginEvent.Start -> flowWithCallbacks(
                { currentState },
                { currentState },
                { actions.emit(SwitchLoginAction.Idle) },
                onComplete = { switchLoginScreenIdlingResource.decrement() },
            )
            is SwitchLoginEvent.Switch -> flowWithCallbacks(
                { currentState },
                { currentState },
                { switchLoginSwitch(actions, currentEvent, it) },
            )
        }
    }
}
