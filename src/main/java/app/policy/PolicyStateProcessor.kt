/*
 * Turns policy events into state flows. ScreenStarted yields a cold flow that reads
 * dorleRixPolicyText.txt through AssetOpener, wraps the outcome as a Resource success or failure,
 * converts it, and emits one updated state.
 */
package app.policy

import android.content.Context
import app.auth.state.Resource
import app.navigation.AssetOpener
import app.navigation.ResourceConverter
import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DorleRixPolicyStateProcessor(
    private val context: Context
) : PolicyMiddleware {
    override suspend fun process(
        state: PolicyState,
        effectChannel: Channel<Any>,
        event: PolicyEvent
    ): Flow<PolicyState> {
        return when (event) {
            is PolicyEvent.ScreenStarted -> {
                // Nothing is read until the flow is collected.
                flow {
                    val opener = AssetOpener(context, "dorleRixPolicyText.txt")
                    // Any exception from opening or reading becomes a Failure carrying a service
                    // error, so the flow emits a state rather than throwing.
                    val resource = try {
                        Resource.Success(opener())
                    } catch (e: Exception) {
                        Resource.Failure(CommonUtils.toServiceError(e))
                    }
                    val mapResource = resource.flatMap(ResourceConverter::convert)
                    // The copy is built from the state passed to process, not from any later
                    // state.
                    emit(state.copy(policy = mapResource))
                }
            }
        }
    }
}
