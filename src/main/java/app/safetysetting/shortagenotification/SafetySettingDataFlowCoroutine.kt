package app.safetysetting.shortagenotification

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

class SafetySettingDataFlowCoroutine(
    private val s: State,
    private val processor: NextValteNoProcessorImpl,
) {

    suspend operator fun invoke(
        collector: FlowCollector<State>
    ) {
        // Both resources are reset to Empty first, so isAllSettled reads as not settled until the
        // account inquiry and safety setting results are chained in.
        EmitState.emit(
            collector,
            s.copy(
                safetySetting = Resource.Empty, // 初期化
                accountDataInquiry = Resource.Empty
            ),
            true
        ) productMap processor::getAccountDataInquiry productMap processor::getSafetySetting
    }
}
