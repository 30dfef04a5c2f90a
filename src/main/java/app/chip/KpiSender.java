/*
 * Static helpers: send wraps a builder into a KpiEvent and routes it to the tracker's sink through
 * LogDispatcher, and errorMessage delegates to ErrorText.
 */
package app.chip;

import reporting.ErrorText;

/** Sends a built KPI event through the tracker's logger. */
public final class KpiSender {
    private KpiSender() {
    }

    public static void send(KpiEvent.Builder builder, AnalyticsTracker tracker) {
        LogDispatcher.dispatch(tracker, new KpiEvent(builder), tracker.sink);
    }

    public static String errorMessage(Exception exception, String prefix) {
        return ErrorText.append(exception, prefix);
    }
}
