package app.login.state

import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor
import kotlinx.coroutines.flow.FlowCollector

class LoginErrorHandler(
    private val loginLogic: IdPasswordLoginStateProcessor,
) {
    /**
     * Neither the collector nor the error is used; the only job here is to keep the idling counter
     * balanced when the login flow completes, with or without an error.
     */
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        error: Throwable?,
    ) {
        loginLogic.idPwLoginIdlingResource.decrement()
    }
}
