/*
 * Resume state for CreditUserHomeStateProcessor.updateBankAccountData, re-entered with this object
 * on every resume.
 */
package app.credit.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateBankAccountDataContinuation(
    private val processor: CreditUserHomeStateProcessor,
    completion: Continuation<UpdateBankAccountDataContinuation>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var savedState: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit tells the suspend function that it is being resumed
        this.label = this.label or Integer.MIN_VALUE
        // Returns whatever updateBankAccountData returns when called again with this object, after
        // result and label were updated.
        return processor.updateBankAccountData(this)
    }
}
