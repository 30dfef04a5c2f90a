/*
 * Starts a login attempt by incrementing the idling resource and then emitting the state reduced
 * with an empty auth resource.
 */
package app.login.state

import app.auth.state.Resource
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor
import kotlinx.coroutines.flow.FlowCollector

 suspend fun loginButtonTapped(
    loginProcessor: IdPasswordLoginStateProcessor,
    state: State,
    flow: FlowCollector<State>
) {
    loginProcessor.idPwLoginIdlingResource.increment()
    flow.emit(loginProcessor.loginProcessor.reduceAuth(state, Resource.Empty))
}
