/*
 * Maps each SwitchLoginEvent to a state Flow that flowWithCallbacks builds from stage functions.
 * Each stage gets the incoming state, the emitted value, the action channel or this processor as
 * it needs. Start adds an onCompletion stage; Switch has none and reacts to each emission with
 * switchLoginSwitch.
 */
package switchlogin

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.OrderSession
import repository.ReportSource
import repository.StatsRepository

/**
 * Start loads the card list; Switch logs in with the chosen card and picks the next login step.
 */
class SwitchLoginStateProcessor
/**
 * Public vals let the package's extension stage functions, such as switchLoginSwitch, reach
 * repository, loader and gate.
 */
constructor(
    val repository: StatsRepository,
    val loader: OrderSession,
    val gate: ReportSource,
    val switchLoginScreenIdlingResource: CountingIdlingResource,
) : SwitchLoginProcessor {
    // Inside each lambda, this is the receiver that flowWithCallbacks provides, hence the labelled
    // this for the processor. The when has no else, so every event subtype needs a branch.
    override suspend fun process(
        state: SwitchLoginState,
        actionFlow: Channel<SwitchLoginAction>,
        event: SwitchLoginEvent,
    ): Flow<SwitchLoginState> {
        // The event decides which flow is started
        return when (event) {
            is SwitchLoginEvent.Start -> flowWithCallbacks(
                onStart = { LoadCardListCoroutine(this, this@SwitchLoginStateProcessor, state) },
                uploadData = { LoadCardsCoroutine(this, this@SwitchLoginStateProcessor, state) },
                onEachEmit = { LoadCardsErrorCoroutine(it, actionFlow, event) },
                onCompletion = { LoadFinallyCoroutine(this@SwitchLoginStateProcessor, this, it) },
            )
            is SwitchLoginEvent.Switch -> flowWithCallbacks(
                onStart = { SwitchCardCoroutine(this, state) },
                uploadData = { SwitchCardRetryCoroutine(this, state, event, this@SwitchLoginStateProcessor) },
                onEachEmit = { switchLoginSwitch(actionFlow, event, it) },
            )
        }
    }
}
