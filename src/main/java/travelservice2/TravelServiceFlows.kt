package travelservice2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The travel service processor's flow: [collect] emits the states into the flow's collector.
 */
internal fun TravelServiceProcessorImpl.flowWithCallbacks(
    collect: suspend (FlowCollector<TravelServiceState>) -> Unit,
): Flow<TravelServiceState> = flow { collect(this) }
