package analytics

// --- Telemetry sinks ----------------------------------------------------------

/** Abstraction over the analytics SDK actually used (Adobe Analytics in this case). */
interface AnalyticsTracker {
    fun configure()
    fun start()
    /**
     * Only a single key/value pair can be attached to each call; it is sent as a one-entry map.
     */
    fun trackState(screenId: String, contextData: Pair<String, String>)
    fun trackAction(actionName: String, contextData: Pair<String, String>)
}
