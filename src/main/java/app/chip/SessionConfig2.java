/*
 * Mutable holder of a RequestTask, a StackTraceTrimmer, a ResultStore and the logger config. The
 * constructor takes the session first, not in field order.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.store.ResultStore;

public final class SessionConfig2 {

    public StackTraceTrimmer flowState;
    public ResultStore resultStore;
    public RequestTask session;
    public ChipLogMarker config;

    public SessionConfig2(RequestTask session, StackTraceTrimmer flowState, ResultStore resultStore, ChipLogMarker config) {
        this.session = session;
        this.flowState = flowState;
        this.resultStore = resultStore;
        this.config = config;
    }
}
