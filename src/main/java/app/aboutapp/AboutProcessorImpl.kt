/*
 * Handles the about screen's Ready event by reading the app's version name and returning a flow
 * that emits one state built from it. The read happens when process is called, not when the flow
 * is collected. Any exception it throws is wrapped as a failure resource rather than propagated,
 * so the flow always has a result to emit.
 */
package app.aboutapp

import android.content.Context
import app.auth.state.Resource
import app.util.asErrorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.core.ActionFlow

class AboutProcessorImpl(private val context: Context) : AboutProcessor {
    @Suppress("RedundantSuspendModifier")
    override suspend fun process(
        state: State,
        actionFlow: ActionFlow<Any>,
        event: AboutState,
    ): Flow<State> = when (event) {
        AboutState.Ready -> {
            val context = context.applicationContext
            val versionNameFetcher = VersionNameFetcher(context)
            val versionNameResult: Resource<String?> = try {
                Resource.Success(versionNameFetcher())
            } catch (e: Exception) {
                Resource.Failure(e.asErrorResult())
            }
            flow { initialize(versionNameResult) }
        }
    }
}
