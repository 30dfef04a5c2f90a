/*
 * Emits the selected tab index, then sends a tracking effect when the processor's state still
 * shows a different tab.
 */
package debit.home

import app.model.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<HomeState>.switchTab(processor: DebitUserHomeStateProcessor,
                               tab: Int,
                               tabEvents: Channel<HomeEffect>) {
    emit(processor.state.copy(tabIndex = tab))

    if (processor.state.tabIndex != tab) {
        // Tab 0 maps to Service228; every other index maps to Service229.
        val serviceType = if (tab == 0) ServiceType.Service228 else ServiceType.Service229
        tabEvents.send(HomeEffect.SendTrackStateAndOperationInfo(serviceType))
    }
}
