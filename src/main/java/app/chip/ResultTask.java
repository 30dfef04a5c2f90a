package app.chip;

import app.flow.task.MultiTask;

/**
 * Reads the result of one step of a flow from its state store; level names the step.
 */
public final class ResultTask {
    public final MultiTask store;
    public final int level;

    public ResultTask(MultiTask store, int level) {
        this.store = store;
        this.level = level;
    }
}
