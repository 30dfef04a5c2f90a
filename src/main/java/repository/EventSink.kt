package repository

import app.model.AnalyticsEvent
import app.model.DeviceInfoSource

/**
 * Contract for a consumer of device messages, analytics events and keyed results; callers should
 * flush before close so buffered events are not dropped.
 */
interface EventSink {
    fun acceptMessage(message: DeviceInfoSource)
    fun acceptStatus(status: AnalyticsEvent)
    fun acceptResult(id: String, result: Pair<String, String>)
    fun close()
    fun flush()
}
