/*
 * Ignores the collector and completion cause and only decrements the home screen idling resource.
 */
package app.loan.home

import kotlinx.coroutines.flow.FlowCollector

class InitialDisplayErrorHandler(private val processor: LoanUserHomeStateProcessor) {
    suspend operator fun invoke(collector: FlowCollector<LoanHomeState>, cause: Throwable?) { processor.homeScreenIdlingResource.decrement() }
}
