/*
 * Holds a mutable reference to a MultiTask flow for other code.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class FlowHolder {
    public MultiTask flow;

    public FlowHolder(MultiTask task) {
        this.flow = task;
    }
}
