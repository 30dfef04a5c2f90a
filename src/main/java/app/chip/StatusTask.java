package app.chip;

import app.flow.task.MultiTask;

/**
 * Pairs a flow's state store with the status record that the flow's result is written to.
 */
public final class StatusTask {
    public final MultiTask store;
    public final ReadingState status;

    public StatusTask(MultiTask store, ReadingState status) {
        this.store = store;
        this.status = status;
    }
}
