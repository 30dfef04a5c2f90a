/*
 * Turns each NormeVel event into a flow of new states, with the steps themselves done by helper
 * functions wired through flowWithCallbacks. The billing gateway and notification checker are held
 * as reducer and effectHandler. They reach those helpers through the renderer instance passed to
 * them.
 */
package app.normevel.ui

import repository.BillingGateway
import app.notification.NotificationChecker
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

class NormeVelRenderer(
    val reducer: BillingGateway,
    val effectHandler: NotificationChecker,

) : NormeVelStore {
    /**
     * Every branch hands its helpers the current state and the effect channel. Refresh supplies
     * only an uploadData step, while UpdatePushNotification supplies three steps, the last of
     * which receives a result.
     */
    override suspend fun process(
        state: NormeVelState,
        actionFlow: Channel<NormeVelEffect>,
        event: NormeVelEvent,
    ): Flow<NormeVelState> = when (event) {
        is NormeVelEvent.Refresh -> flowWithCallbacks(
            uploadData = { RequestPushNotification(this@NormeVelRenderer, state, actionFlow, this) },
        )

        is NormeVelEvent.UpdatePushNotification -> flowWithCallbacks(
            { UpdatePushNotificationState(state, this) },
            { UpdatePushNotificationFlow(this@NormeVelRenderer, event, state, actionFlow, this) },
            { result -> UpdatePushNotificationResult(result, state, event, actionFlow) },
        )

    }


}
