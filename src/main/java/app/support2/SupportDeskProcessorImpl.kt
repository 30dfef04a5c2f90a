/*
 * Maps each event either to a flow of states or to effects on the channel. Loading reads the
 * current quote from the session and emits it as the whole new state, while analytics handling
 * emits no state and only sends an effect.
 */
package app.support2

import repository.OrderSession
import app.model.InquiryCategory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SupportDeskProcessorImpl(
    private val analytics: OrderSession
) : SupportDeskProcessor {
    override suspend fun process(
        state: State,
        effect: Channel<SupportDeskEffect>,
        event: SupportDeskEvent
    ): Flow<State> = when (event) {
        is SupportDeskEvent.LoadLoginUserData -> flow {
            val currentQuote = analytics.getCurrentQuote()
            emit(State(currentQuote))
        }
        is SupportDeskEvent.HandleAnalyticsAndOperation -> flow {
            // The tracked screen depends on whether login user data is cached
            if(state.loginUserDataCache != null){
                effect.send(SupportDeskEffect.SendTrackStateAndOperationInfo(InquiryCategory.LoggedIn))
            }else{
                // Also reached when loading has not yet emitted, since only the state passed in is
                // checked.
                effect.send(SupportDeskEffect.SendTrackStateAndOperationInfo(InquiryCategory.LoggedOut))
            }
        }
    }
}
