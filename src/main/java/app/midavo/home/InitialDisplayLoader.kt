/*
 * Chains the home screen's initial load: first the starting state is emitted, then login auth,
 * payment history and overdraft history.
 */
package app.midavo.home

import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

class InitialDisplayLoader internal constructor(
    private val initialState: MidaVoHomeState,
    private val processor: MidaVoUserHomeStateProcessor,
    ) {

    /**
     * Processor steps are passed as function references and are chained in the listed order after
     * EmitState.
     */
    suspend operator fun invoke(
        collector: FlowCollector<MidaVoHomeState>) =
        EmitState(collector,initialState, true)
        .then(processor::getLoginAuth)
        .then(processor::getPaymentHistory)
        .then(processor::getOverdraftHistory)
}
