/*
 * Gives events that need no screen update a handler that returns without emitting.
 */
package debit.home

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.handleAnyEventActioned() {
    // このイベントでは状態を送出しない
}
