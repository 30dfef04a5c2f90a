package app.chip;

import app.flow.task.MultiTask;

/**
 * Gives read access to a flow's state store.
 */
public final class StoreReader {
    public final MultiTask store;

    public StoreReader(MultiTask store) {
        this.store = store;
    }
}
