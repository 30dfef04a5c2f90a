/*
 * Sends one FATAL_ERROR failure to analytics for the fatal screen shown.
 */
package app.chip;

/** Logs the fatal screen a face capture ends on. */
public final class FaceErrorReporter {
    public final AnalyticsTracker analytics;

    public FaceErrorReporter(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void report(int fatalCode) {
        // Code 3 sends the detail text code: 3.
        analytics.reportFailure("FATAL_ERROR", "code: " + fatalCode);
    }
}
