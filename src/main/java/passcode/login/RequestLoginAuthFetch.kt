/*
 * Performs the passcode login request and emits the state the reducer derives from its Resource
 * result.
 */
package passcode.login

import app.model.LoginCredential
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor
import kotlinx.coroutines.flow.FlowCollector

class RequestLoginAuthFetch(
    private val processor: PasscodeLoginStateProcessor,
    private val event: PasscodeLoginEvent.RequestLoginAuth,
    private val state: PasscodeLoginState
) {
    suspend fun invoke(collector: FlowCollector<PasscodeLoginState>) {
        // The reducer works on the state captured at construction, not on whatever Setup emitted;
        // a Failure also resets the check step, and a Success sets SUCCESS.
        collector.emit(
            processor.loginFlow.withLoginAuth(
                this.state,
                processor.repository.addToCart(
                    LoginCredential.PasscodeLogin(
                        this.event.passcode
                    )
                )
            )
        )
    }
}
