/*
 * Checks the request log on the subscribe scheduler and reschedules itself while uploads are
 * pending. The final decision is posted to the observe scheduler, so the capture store is changed
 * only there.
 */
package app.chip;

/**
 * Waits for the card images to finish uploading: checks the upload log once a second, up to 60
 * times, then marks the capture verified on the observe thread. A failed upload or a wait that
 * runs out ends the capture with a network error.
 */
public final class VerificationPoller {
    public static final long INTERVAL_MILLIS = 1000L;
    public static final int MAX_ATTEMPTS = 60;

    public final CaptureStore flow;
    public final FlowScheduler subscribeScheduler;
    public final FlowScheduler observeScheduler;
    public final RequestLog statusRequest;

    public VerificationPoller(CaptureStore flow, FlowScheduler subscribeScheduler, FlowScheduler observeScheduler,
                              RequestLog statusRequest) {
        this.flow = flow;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.statusRequest = statusRequest;
    }

    public void start() {
        poll(1);
    }

    /**
     * The first check runs at once and each later one runs a second after the previous, so attempt
     * 60 runs about 59 seconds after start.
     */
    private void poll(final int attempt) {
        subscribeScheduler.postDelayed(new Action() {
            @Override
            public void run() {
                final boolean failed = statusRequest.anyFailed();
                final boolean done = statusRequest.allSent();
                // Polling stops at the first failure, once all requests are sent, or after attempt
                // 60.
                if (!failed && !done && attempt < MAX_ATTEMPTS) {
                    poll(attempt + 1);
                    return;
                }
                observeScheduler.post(new Action() {
                    @Override
                    public void run() {
                        // A log that is both done and failed counts as failed; an existing error
                        // is kept rather than replaced by NETWORK_ERROR.
                        if (done && !failed) {
                            flow.model.verified = true;
                        } else if (flow.model.error == null) {
                            flow.reportCode(ErrorCode3.NETWORK_ERROR);
                        }
                    }
                });
            }
        }, attempt == 1 ? 0L : INTERVAL_MILLIS);
    }
}
