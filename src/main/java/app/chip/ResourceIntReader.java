package app.chip;

import app.flow.task.MultiTask;

/**
 * Process-wide holder of the terms-of-use state store, built by the terms screen and cleared when
 * its activity is destroyed.
 */
public final class ResourceIntReader {
    public static MultiTask stateHolder;
}
