/*
 * Routes each result-screen event to an effect. Token-status and error events produce an updated
 * state through flowWithCallbacks. Load, open-app and main-card events instead send follow-up
 * actions on the shared actions channel.
 */
package app.googlepay.result

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.auth.state.flowWithCallbacks

class GPayResultActionHandler :
            GooglePayResultStore {
        override suspend fun process(
            state: GooglePayResultState,
            actions: Channel<GooglePayResultAction>,
            event: GooglePayResultEvent
        ): Flow<GooglePayResultState> {
            // Loading passes the current state to handleLoadScreen on start, then requests the
            // token status for the event's tokenId.
            return when (event) {
                is GooglePayResultEvent.LoadScreenEvent -> flowWithCallbacks(
                    onStart = { handleLoadScreen(state, event) },
                    uploadData = { LoadScreenEffect(actions, event)() }
                )

                is GooglePayResultEvent.OnReceiveTokenStatusEvent -> flowWithCallbacks(
                    uploadData = { TokenStatusEffect(event, state)(this) }
                )

                is GooglePayResultEvent.OnReceiveErrorEvent -> flowWithCallbacks(
                    uploadData = { ReceiveErrorEffect(event, state)(this) }
                )

                is GooglePayResultEvent.OpenAppButtonTappedEvent -> flow {
                    // These flows emit no state; collecting them only sends an action on the
                    // channel.
                    OpenAppButtonEffect(event, actions)()
                }

                is GooglePayResultEvent.ResultMainCardSettingEvent -> flow {
                    MainCardSettingEffect(event, actions)()
                }
            }
        }
    }
