/*
 * Resume state for CreditUserHomeStateProcessor.getSafetySettingDataOrUnit, re-entered with this
 * object each time it resumes.
 */
package app.credit.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SafetySettingDataContinuation(
    private val processor: CreditUserHomeStateProcessor,
    completion: Continuation<SafetySettingDataContinuation>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var savedState: Any? = null
    var result: Any? = null
    var intermediate: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Unlike the other continuations here, the Result goes into intermediate; savedState and
        // result are not touched by this method.
        this.intermediate = result
        // sign bit tells the suspend function that it is being resumed
        this.label = this.label or Integer.MIN_VALUE
        return processor.getSafetySettingDataOrUnit(this)
    }
}
