package debit.home

import kotlinx.coroutines.flow.FlowCollector

/* Decrements the idling resource once the initial load ends. */
internal suspend fun FlowCollector<HomeState>.initialDisplayLoadContinuation(
    processor: DebitUserHomeStateProcessor
){
    processor.debitScreenIdlingResource.decrement()
}
