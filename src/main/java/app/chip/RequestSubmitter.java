/*
 * Starts a request for a face direction and tracks its progress in a shared RequestLog. The
 * direction chooses which scheduler carries the output, and a ProgressHolder is logged before the
 * request is sent. The callback later marks every logged entry for that direction as completed or
 * failed.
 */
package app.chip;

import java.util.Objects;
import app.flow.task.MultiTask;

public final class RequestSubmitter implements FlowCallback {
    public MultiTask cipher;

    public ViewState keyStore;
    public FlowScheduler primaryQueue;
    public FlowScheduler secondaryQueue;
    public FlowScheduler tertiaryQueue;
    public FlowScheduler retryQueue;
    public MarkerInterface runner;
    public RequestLog requestLog;

    public RequestSubmitter(MultiTask cipher, ViewState keyStore, DefaultFlowScheduler primaryQueue, DefaultFlowScheduler secondaryQueue, DefaultFlowScheduler tertiaryQueue, DefaultFlowScheduler retryQueue, MarkerInterface runner, RequestLog requestLog) {
        this.cipher = cipher;
        this.keyStore = keyStore;
        this.primaryQueue = primaryQueue;
        this.secondaryQueue = secondaryQueue;
        this.tertiaryQueue = tertiaryQueue;
        this.retryQueue = retryQueue;
        this.runner = runner;
        this.requestLog = requestLog;
    }

    /**
     * Ordinal 1 uses tertiaryQueue, ordinal 2 uses secondaryQueue, and all other ordinals use
     * primaryQueue. retryQueue is passed for every direction, and runner must be a RequestRunner.
     */
    public final void submitRequest(ErrorDetail prefs, final FaceDirection targetState) {
        FlowScheduler outputStream = primaryQueue;
        int ordinal = targetState.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                outputStream = secondaryQueue;
            }
        } else {
            outputStream = tertiaryQueue;
        }

        // Added before sending, so the callback has an entry to update. Entries for the same
        // direction accumulate, and each callback updates all of them.
        requestLog.entries.add(new ProgressHolder(targetState));

        ((RequestRunner) runner).sendRequest(targetState, prefs, outputStream, retryQueue).addCallback(new TaskCallback() {
            @Override
            public final void run() {
                // Runs on success. Each matching entry gets its new state and is written back at
                // the same index.
                RequestLog log = requestLog;
                // state 2: completed
                for (int i = 0; i < log.entries.size(); i++) {
                    ProgressHolder entry = (ProgressHolder) log.entries.get(i);
                    if (targetState.equals(entry.direction)) {
                        entry.state = 2;
                        log.entries.set(i, entry);
                    }
                }
            }

            @Override
            public final void onError(Throwable th) {
                Objects.toString(th);
                RequestLog log = requestLog;
                // state 3: failed
                for (int i = 0; i < log.entries.size(); i++) {
                    ProgressHolder entry = (ProgressHolder) log.entries.get(i);
                    if (targetState.equals(entry.direction)) {
                        entry.state = 3;
                        log.entries.set(i, entry);
                    }
                }
            }
        });

    }
}
