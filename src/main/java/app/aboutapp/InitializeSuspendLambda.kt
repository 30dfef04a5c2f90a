/*
 * Emits a single state carrying the version name taken from the fetch result.
 */
package app.aboutapp

import app.auth.state.Resource
import app.auth.state.getData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<State>.initialize(versionNameResult: Resource<String?>) {
    emit(State(versionNameResult.getData()))
}
