/*
 * Increments the home screen idling resource when initial loading starts, matching
 * InitialDisplayErrorHandler's decrement.
 */
package app.loan.home

import kotlinx.coroutines.flow.FlowCollector

class InitialDisplayLoadStart(private val processor: LoanUserHomeStateProcessor) {
    suspend operator fun invoke(collector: FlowCollector<LoanHomeState>) { processor.homeScreenIdlingResource.increment() }
}
