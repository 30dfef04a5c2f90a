package passcode.login

import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor
import kotlinx.coroutines.flow.FlowCollector

class RequestLoginAuthFailure(
    private val processor: PasscodeLoginStateProcessor
) {
    suspend fun invoke(collector: FlowCollector<PasscodeLoginState>, error: Throwable?) {
        // Balances the increment made in setup once the request ends; the error itself is not used here.
        processor.idlingResource.decrement()
    }
}
