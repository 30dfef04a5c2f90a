/*
 * Bundles the reader action, chip configuration, read-only connection task and logger factory into
 * four public fields that can be reassigned. The constructor takes the reader first, then config,
 * connection and logger.
 */
package app.chip;

import app.flow.task.MultiTask;
import app.logger.TypedLoggerFactory;
import app.reader.Action;

public final class ChipComponents {
    public ChipConfig config;
    public MultiTask connection;
    public TypedLoggerFactory logger;
    public Action reader;

    public ChipComponents(Action nfcReaderComponents, ChipConfig config, MultiTask readOnlyConnection, TypedLoggerFactory typedLoggerFactory) {
        this.reader = nfcReaderComponents;
        this.config = config;
        this.connection = readOnlyConnection;
        this.logger = typedLoggerFactory;
    }
}
