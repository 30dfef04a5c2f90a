/*
 * Builds the starting travel service state from the repository's current login auth, working
 * through an EmitState built on the collector and the incoming state.
 */
package travelservice2

import arrow.core.left
import arrow.core.right
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector
import app.model.LoginAuth

internal class TravelServiceInitializer(
    private val state: TravelServiceState,
    private val processor: TravelServiceProcessorImpl
) {
    suspend operator fun invoke(collector: FlowCollector<TravelServiceState>) = with(
        EmitState.factory.of(collector, state, true)
    ) {
        then { s ->
            val loginAuth: LoginAuth? = processor.repository.getCurrentQuote()
            // A found login auth gives Right with a state holding it, while null gives Left with
            // an empty default state.
            loginAuth?.let { TravelServiceState(loginAuth = loginAuth).right() }?: TravelServiceState().left()
        }
    }
}
