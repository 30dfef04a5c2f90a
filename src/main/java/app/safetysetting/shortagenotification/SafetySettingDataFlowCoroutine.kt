/*
 * Resets the screen state's two data sources to Resource.Empty, emits that state through the
 * collector, then chains the processor's account data inquiry fetch and safety setting fetch, in
 * that order, with EmitState's then.
 */
package app.safetysetting.shortagenotification

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

class SafetySettingDataFlowCoroutine(
    private val s: SafetySettingState,
    private val processor: NextValteNoProcessorImpl,
) {

    suspend operator fun invoke(
        collector: FlowCollector<SafetySettingState>
    ) {
        // Emptying both Resources first makes SafetySettingState.isAllSettled false until each
        // fetch replaces its value.
        EmitState.of(
            collector,
            s.copy(
                safetySetting = Resource.Empty, // 初期化
                accountDataInquiry = Resource.Empty
            ),
            true
        ) then processor::getAccountDataInquiry then processor::getSafetySetting
    }
}
