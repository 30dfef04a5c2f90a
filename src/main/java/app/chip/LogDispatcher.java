/*
 * Static helper that passes the event's category and JSON payload straight to the sink's logJson.
 */
package app.chip;

/** Hands a log event to the logger under its category. */
public final class LogDispatcher {
    private LogDispatcher() {
    }

    public static void dispatch(AnalyticsTracker tracker, KpiEvent event, ChipLogMarker sink) {
        sink.logJson(event.category, event.payload);
    }
}
