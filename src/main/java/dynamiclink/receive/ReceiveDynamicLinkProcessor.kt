/*
 * Turns each event into side effects and actions sent on the channel; neither flow emits a state,
 * and nothing runs until the returned flow is collected. A received link is first recorded as a
 * dynamic-link target. Authentication then runs with the timeout flag, and the destination's
 * navigation action for that result chooses which action is sent. Errors and the LOGOUT case both
 * clear the cart before sending Logout2.
 */
package dynamiclink.receive

import repository.AuthFlow
import repository.ChatClient
import repository.OrderSession
import repository.SessionStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.CardStatusChecks
import app.model.DisplayPage
import app.model.NavigationTarget2
import app.model.navigationActionFor

class ReceiveDynamicLinkProcessor(
    private val sessionRepository: OrderSession,
    private val loginStatusUseCase: AuthFlow,
    private val dynamicLinkUseCase: SessionStore,
    private val sessionUseCase: ChatClient
) : ReceiveDynamicLinkStore {
    override suspend fun process(
        state: ReceiveDynamicLinkState,
        actions: Channel<ReceiveDynamicLinkAction>,
        event: ReceiveDynamicLinkEvent,
    ): Flow<ReceiveDynamicLinkState> = when (event) {
        is ReceiveDynamicLinkEvent.OnReceiveDynamicLink -> flow {
            val dynamicLinkDestination = event.dynamicLinkDestination
            // Recorded before authentication runs, so it happens whatever action is chosen.
            dynamicLinkUseCase.uploadProfile(NavigationTarget2.DynamicLinkTarget(dynamicLinkDestination))
            val sessionState = loginStatusUseCase.authenticate(event.isTimeout)
            val navigationAction = dynamicLinkDestination.navigationActionFor(sessionState)
            when (navigationAction) {
                DisplayPage.NavigationAction.RESTART_APP -> actions.send(ReceiveDynamicLinkAction.Logout2)
                DisplayPage.NavigationAction.NAVIGATE_TO_TARGET -> {
                    // Blocked destinations also set presence to false before the navigation action
                    // is sent.
                    if (CardStatusChecks.isBlocked(dynamicLinkDestination)) {
                        sessionUseCase.setPresence(false)
                    }
                    actions.send(ReceiveDynamicLinkAction.NavigateToHomeScreen(dynamicLinkDestination))
                }
                DisplayPage.NavigationAction.LOGOUT -> doLogout(actions)
                DisplayPage.NavigationAction.FINISH -> actions.send(ReceiveDynamicLinkAction.Finish)
            }
        }
        is ReceiveDynamicLinkEvent.OnReceiveError -> flow {
            doLogout(actions)
        }
    }

    /**
     * Clears the cart first, so Logout2 goes out only after clearCart returns; RESTART_APP sends
     * Logout2 without clearing.
     */
    private suspend fun doLogout(actions: Channel<ReceiveDynamicLinkAction>) {
        sessionRepository.clearCart()
        actions.send(ReceiveDynamicLinkAction.Logout2)
    }
}
