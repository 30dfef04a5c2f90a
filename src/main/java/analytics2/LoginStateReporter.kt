/*
 * Turns on the tracker when login starts. After a result, the tracker stays on only if success is
 * true or result equals "1".
 */
package analytics2

import app.tracking.AnalyticsTracker

class LoginStateReporter(
    private val tracker: AnalyticsTracker
) : analytics2.RemoteConfig {
    override fun onLoginStart() {
        tracker.setEnabled(true)
    }

    override fun onLoginResult(success: Boolean, result: String?) {
        tracker.setEnabled(success)
        if (result == "1") {
            tracker.setEnabled(true)
        }
    }
}
