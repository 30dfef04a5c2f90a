/*
 * Restarts the safety-setting load: emits a copy of the held state with safetySetting reset to
 * Resource.Empty, then continues with the presenter's getSafetySetting through EmitState.
 */
package app.safetysetting.shortagenotification

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.EmitState
import app.auth.state.Resource

class SafetySettingReloader(
    private val state: SafetySettingState,
    private val presenter: NextValteNoProcessorImpl
) : suspend (FlowCollector<SafetySettingState>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<SafetySettingState>) {
        EmitState
            .of(collector, this.state.copy(safetySetting = Resource.Empty), true)
            .then(presenter::getSafetySetting)
    }
}
