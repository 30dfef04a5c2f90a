package app.chip;

import app.flow.task.MultiTask;

/**
 * Groups what the agreement request needs: the box holding the presenter, the state store, the
 * terms repository, and the schedulers the request runs and reports on.
 */
public final class ChipSessionConfig {
    public ResultRepository sizeSelector;
    public MultiTask controller;
    public FlowScheduler flashCamera;
    public FlowScheduler frontCamera;
    public Box settings;

    public ChipSessionConfig(Box settings, MultiTask controller, ResultRepository sizeSelector, FlowScheduler frontCamera, FlowScheduler flashCamera) {
        this.settings = settings;
        this.controller = controller;
        this.sizeSelector = sizeSelector;
        this.frontCamera = frontCamera;
        this.flashCamera = flashCamera;
    }
}
