/*
 * Lowers the presenter's idling-resource count when a load ends, ignoring both the collector and
 * the error it receives.
 */
package app.safetysetting.shortagenotification

import kotlinx.coroutines.flow.FlowCollector

class LoadErrorHandler(
    adapterB: NextValteNoProcessorImpl
) : suspend (FlowCollector<SafetySettingState>, Throwable?) -> Unit {
    private val presenter = adapterB
    override suspend operator fun invoke(collector: FlowCollector<SafetySettingState>, error: Throwable?) {
        presenter.idlingResource.decrement()
    }
}
