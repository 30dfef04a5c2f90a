/*
 * Begins an update by raising the presenter's idling-resource count, which LoadErrorHandler
 * lowers, then emits a copy of the captured state with isTransparentLoading set.
 */
package app.safetysetting.shortagenotification

import kotlinx.coroutines.flow.FlowCollector

class SafetySettingUpdater(
    adapterB: NextValteNoProcessorImpl,
    safetySettingState: SafetySettingState
) : suspend (FlowCollector<SafetySettingState>) -> Unit {
    private val state = safetySettingState
    private val presenter = adapterB
    override suspend operator fun invoke(collector: FlowCollector<SafetySettingState>) {
        presenter.idlingResource.increment()
        val state2 = this.state
        collector.emit(state2.copy(isTransparentLoading = true))
    }
}
