/*
 * Holds the request task, session, API info holder, card reader and two schedulers for the scan
 * flow.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.flow.task.MultiTask;

/**
 * Holds the components passed to the scan flow.
 */
public final class ScanDependencies {
    public RequestTask client;
    public MultiTask session;
    public ApiInfoHolder store;
    public CardReader reader;
    public FlowScheduler primaryCallback;
    public FlowScheduler secondaryCallback;
    /**
     * The Dispatcher becomes primaryCallback and the SecondaryScheduler becomes secondaryCallback,
     * and both are stored through their FlowScheduler type.
     */
    public ScanDependencies(RequestTask client, MultiTask session, ApiInfoHolder store, CardReader reader,
                            Dispatcher success, SecondaryScheduler failure) {
        this.client = client;
        this.session = session;
        this.store = store;
        this.reader = reader;
        this.primaryCallback = success;
        this.secondaryCallback = failure;
    }

}
