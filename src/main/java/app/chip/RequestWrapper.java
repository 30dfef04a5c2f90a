/*
 * Holds one MultiTask in a mutable field so the task can be carried and replaced.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class RequestWrapper {
    public MultiTask call;

    public RequestWrapper(final MultiTask request) {
        this.call = request;
    }
}
