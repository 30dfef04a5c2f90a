/*
 * Pairs a MultiTask with a ChipLogMarker, both in mutable public fields.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class ResultPair {
    public ChipLogMarker executor;
    public MultiTask config;

    public ResultPair(MultiTask taskConfig, ChipLogMarker task) {
        this.config = taskConfig;
        this.executor = task;
    }
}
