package app.normevel.ui

import repository.BillingGateway
import app.notification.NotificationChecker
import app.ui.core.ProcessResult
import app.ui.core.Dispatcher
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.flow

/**
 * Processes abuse-detection events into effect flows; each event maps to exactly one branch, and
 * the when has no else.
 */
class NormeVelRenderer(
    private val reducer: BillingGateway,
    private val effectHandler: NotificationChecker,

) : EffectProcessor<NormeVelEvent, NormeVelEffect, NormeVelState> {
    override suspend fun process(
        state: NormeVelState,
        access: Dispatcher<NormeVelEvent>,
        evt: NormeVelEvent,
    ): ProcessResult<NormeVelEffect, NormeVelState> = when (evt) {
        is NormeVelEvent.Refresh -> flow {
        }

        is NormeVelEvent.UpdatePushNotification -> flowWithCallbacks(
            { copy(actionState = true) },
            {
            },
            { result -> access.dispatch(NormeVelEvent.UpdatePushNotificationResult(result)) },
        )

    }


}
