/*
 * Emits a loading state for a login-auth request after registering in-flight work with the idling
 * resource.
 */
package passcode.login

import app.auth.state.Resource
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor
import kotlinx.coroutines.flow.FlowCollector

class RequestLoginAuthSetup(
    private val processor: PasscodeLoginStateProcessor,
    private val state: PasscodeLoginState
) {
    suspend fun invoke(collector: FlowCollector<PasscodeLoginState>) {
        // Marks work as in flight; RequestLoginAuthFailure decrements it once the request
        // ends.
        processor.idlingResource.increment()
        // withLoginAuth with Empty yields loginAuth Empty and LOADING and keeps the captured
        // state's other fields.
        collector.emit(
            processor.loginFlow.withLoginAuth(
                this.state,
                Resource.Empty
            )
        )
    }
}
