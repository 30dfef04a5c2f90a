/*
 * Runs one action through the view model's state processor, starting from its current state, and
 * writes every emitted state back into the view model's mutable state.
 */
package app.ui.notification

import jp.co.jaldevik.my.ui.startup.notification.logic.RealNotificationPermissionViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewModelEventCollector(
    private val model: RealNotificationPermissionViewModel,
    private val sourceEvent: NotificationPermissionAction,
) {

    suspend operator fun invoke() {
        val events = model.stateProcessor
            .process(model.state.value, model.eventChannel, sourceEvent)

        // collect suspends until the processor's flow completes.
        events.collect(EventStateSink(model))
    }

    class EventStateSink(
        private val model: RealNotificationPermissionViewModel,
    ) : FlowCollector<NotificationPermissionState> {

        override suspend fun emit(value: NotificationPermissionState) {
            model.mutableState.value = value
        }

    }

}
