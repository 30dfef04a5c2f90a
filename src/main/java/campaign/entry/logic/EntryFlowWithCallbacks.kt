package campaign.entry.logic

import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [flowWithCallbacks] in the form the entry campaign processor calls: [block] emits the states,
 * [observer] sees each one.
 */
internal fun <T> flowWithCallbacks(
    block: suspend FlowCollector<T>.() -> Unit,
    observer: suspend (T) -> Unit = {}
): Flow<T> = flowWithCallbacks(uploadData = block, onEachEmit = observer)
