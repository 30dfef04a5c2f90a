/*
 * Decrements the processor's debit screen idling resource by one per call.
 */
package debit.home

internal fun initialDisplayLoad(processor: DebitUserHomeStateProcessor) {
    processor.debitScreenIdlingResource.decrement()
}
