/*
 * Mutable holder for a single MultiTask, set at construction.
 */
package app.chip;

import app.flow.task.MultiTask;

public final class SessionHolder {
    public MultiTask session;

    public SessionHolder(MultiTask session) {
        this.session = session;

    }
}
