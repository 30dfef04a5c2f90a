/*
 * Bundles five collaborators into one mutable holder so they can be passed as a single argument:
 * the action view, the task dispatcher, the vibrator helper, the result source and the logger
 * config.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.dispatch.TaskDispatcher;

public final class FlowDependencies {
    public ActionTask view;
    public TaskDispatcher repository;
    public VibratorHelper captureSource;
    public RequestTask resultSource;
    public ChipLogMarker config;

    public FlowDependencies(ActionTask view, TaskDispatcher repository, VibratorHelper captureSource, RequestTask resultSource, ChipLogMarker config) {
        this.view = view;
        this.repository = repository;
        this.captureSource = captureSource;
        this.resultSource = resultSource;
        this.config = config;
    }
}
