package app.chip;

import app.flow.task.MultiTask;

/**
 * Holds the components passed to the scan flow.
 */
public final class ScanDependencies {
    public Box client;
    public MultiTask session;
    public ResultHolder2 store;
    public ResultRepository reader;
    public FlowScheduler primaryCallback;
    public FlowScheduler secondaryCallback;

    /**
     * The request runs on the primary scheduler and its result is delivered on the secondary one.
     * The client box holds the presenter that receives the result.
     */
    public ScanDependencies(Box client, MultiTask session, ResultHolder2 store, ResultRepository reader,
                            FlowScheduler primaryCallback, FlowScheduler secondaryCallback) {
        this.client = client;
        this.session = session;
        this.store = store;
        this.reader = reader;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }
}
