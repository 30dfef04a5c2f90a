/*
 * Resume state for CreditUserHomeStateProcessor.getFinanceMenuSettings, which is re-entered with
 * this object each time it resumes.
 */
package app.credit.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FinanceMenuSettingsContinuation(
    private val processor: CreditUserHomeStateProcessor,
    completion: Continuation<FinanceMenuSettingsContinuation>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var savedState: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the Result wrapper itself, not its unwrapped value, before the function is
        // re-entered.
        this.result = result
        // sign bit tells the suspend function that it is being resumed
        this.label = this.label or Integer.MIN_VALUE
        return processor.getFinanceMenuSettings(this)
    }
}
