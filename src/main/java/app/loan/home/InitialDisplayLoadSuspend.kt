package app.loan.home

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.EmitState

class InitialDisplayLoadSuspend(private val initialState: LoanHomeState, private val processor: LoanUserHomeStateProcessor) {
    suspend operator fun invoke(collector: FlowCollector<LoanHomeState>) {
        val emitState = EmitState.factory.of(collector, initialState, true)
        // each step runs on the state produced by the previous one
        val afterLoginAuth = emitState(processor::getLoginAuth)
        // Order matters: history depends on the auth result.
        afterLoginAuth(processor::getPaymentHistory)
    }
}
