package app.googlepay.result

import ui.core.AuthStoreEvent
import ui.core.MviState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.auth.state.flowWithCallbacks

class GPayResultActionHandler :
            GPayResultProcessor {
        override suspend fun process(
            state: MviState,
            actions: Channel<GooglePayResultAction>,
            event: AuthStoreEvent
        ): Flow<MviState> {
            // Unchecked casts throw ClassCastException if another store's state or event is passed
            // in.
            state as GooglePayResultState
            event as GooglePayResultEvent
            // The when over the sealed event type has no else branch, so adding an event subtype
            // forces a new branch here.
            return when (event) {
                is GooglePayResultEvent.LoadScreenEvent -> flowWithCallbacks(
                    coroutine = HandleLoadScreenCoroutine(state, event),
                    effect = { LoadScreenEffect(actions, event)() }
                )

                is GooglePayResultEvent.OnReceiveTokenStatusEvent -> flowWithCallbacks(
                    effect = { TokenStatusEffect(event, state)(this) }
                )

                is GooglePayResultEvent.OnReceiveErrorEvent -> flowWithCallbacks(
                    effect = { ReceiveErrorEffect(event, state)(this) }
                )

                is GooglePayResultEvent.OpenAppButtonTappedEvent -> flow {
                    // These flows emit no state; they only queue actions, so collectors see them
                    // complete empty.
                    OpenAppButtonEffect(event, actions)()
                }

                is GooglePayResultEvent.ResultMainCardSettingEvent -> flow {
                    MainCardSettingEffect(event, actions)()
                }
            }
        }
    }
