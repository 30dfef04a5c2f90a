/*
 * Holds five collaborators passed in at construction, in public fields with no logic of its own.
 * The constructor's request argument is stored in the client field.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.dispatch.TaskDispatcher;

public final class FlowDependencies2 {
    public ActionTask client;
    public TaskDispatcher config;
    public VibratorHelper sensor;
    public RequestTask presenter;
    public ChipLogMarker session;

    public FlowDependencies2(ActionTask request, TaskDispatcher config, VibratorHelper sensor, RequestTask presenter, ChipLogMarker session) {
        this.client = request;
        this.config = config;
        this.sensor = sensor;
        this.presenter = presenter;
        this.session = session;
    }
}
