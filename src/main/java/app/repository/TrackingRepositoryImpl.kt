/*
 * Forwards analytics events to AnalyticsTracker and keeps shared state in two ValueSlot holders:
 * an initialized flag and the set of enabled sources already tracked. While the flag is false,
 * acceptMessage only sets it to true and tracks nothing. After that, disabled sources are tracked
 * on every call and enabled sources only once.
 */
package app.repository

import analytics.AnalyticsTracker
import app.di.wrap.ValueSlot
import app.model.AnalyticsEvent
import app.model.DeviceInfoSource
import repository.EventSink

class TrackingRepositoryImpl(
    private val analyticsTracker: AnalyticsTracker,
    private val trackedSources: ValueSlot<Set<DeviceInfoSource>>,
    private val initialized: ValueSlot<Boolean>,
) : EventSink {
    override fun acceptMessage(event: DeviceInfoSource) {
        if (initialized.get()) {
            if (event.isEnabled) {
                // Enabled sources are tracked only once
                if (event !in trackedSources.get()) {
                    analyticsTracker.trackState(event.message, event.entries)
                    // The slot gets a new set that includes the event, so a later equal event
                    // fails the membership check and is skipped.
                    trackedSources.set(trackedSources.get() + event)
                }
            } else {
                analyticsTracker.trackState(event.message, event.entries)
            }
        } else {
            // The first event only marks the repository as initialized
            initialized.set(true)
        }
    }

    override fun acceptStatus(type: AnalyticsEvent) {
        analyticsTracker.trackAction(type.tag, type.target)
    }

    override fun acceptResult(
        actionName: String,
        contextData: Pair<String, String>,
    ) {
        analyticsTracker.trackAction(actionName, contextData)
    }

    override fun close() {
        analyticsTracker.configure()
    }

    override fun flush() {
        analyticsTracker.start()
    }
}
