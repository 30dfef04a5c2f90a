package filtering

import app.model.DeviceInfoSource

/**
 * One-off side effects that a processor emits, kept apart from the state.
 */
sealed class FilteringEffect {

    /**
     * Track both the state and event information for this event
     *
     * @property screenId Screen identifier
     */
    data class SendTrackStateAndOperationInfo(val screenId: DeviceInfoSource) : FilteringEffect()
}
