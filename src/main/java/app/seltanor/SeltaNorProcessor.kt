package app.seltanor

import app.auth.state.flowWithCallbacks
import repository.StatsRepository
import kotlinx.coroutines.channels.Channel

class SeltaNorProcessor(
        val tokenSource: StatsRepository
) : SeltaNorStoreBase {
    /**
     * Load is the only action, so every call goes through the three steps below.
     */
    override suspend fun process(state: State, actions: Channel<SeltaNorEvent>, action: SeltaNorAction) =
        when (action) {
            is SeltaNorAction.Load -> {
                // emit loading, then the fetched token; each emitted state opens the browser or reports the error
                flowWithCallbacks(
                    { FetchOnetimeTokenStep(state).run(this) },
                    { RequestTokenStep(state, this@SeltaNorProcessor).run(this) },
                    { current: State -> ObserveTokenStep(actions, action).run(current) }
                )
            }
        }
}
