/*
 * Adds retry to a source request: process subscribes a fresh RetryObserver to the source, so each
 * call starts with a full retry budget. On an error the observer, running on the gate scheduler,
 * reports the error to the optional policy and resubscribes to the same source until its retries
 * are spent, then passes the final error downstream. Completion is also posted through the gate,
 * so downstream sees both outcomes on that scheduler.
 */
package app.chip;

public final class RetrySubscriber extends AbstractRequest {

    public AbstractRequest source;
    public FlowScheduler target;

    public RetrySubscriber(
        AbstractRequest source,
        FlowScheduler target,
        int attempts,
        long timeoutMillis,
        ErrorCallback config
    ) {
        this.source = source;
        this.target = target;
        // attempts, timeoutMillis and config are inherited fields; only attempts and config reach
        // the observer.
        this.attempts = attempts;
        this.timeoutMillis = timeoutMillis;
        this.config = config;
    }

    @Override
    public final void process(TaskCallback destination) {
        RetryObserver observer = new RetryObserver(
            source,
            destination,
            target,
            attempts,
            config
        );
        // Every process call builds its own observer, so the attempt counters of separate calls do
        // not interact.
        source.process(observer);
    }

    public static final class RetryObserver implements TaskCallback {

        public int attempts;
        public final TaskCallback downstream;
        public final FlowScheduler gate;
        public int maxAttempts;
        public final AbstractRequest owner;
        public ErrorCallback policy;

        public RetryObserver(
            AbstractRequest owner,
            TaskCallback downstream,
            FlowScheduler gate,
            int maxAttempts,
            ErrorCallback config
        ) {
            this.owner = owner;
            this.downstream = downstream;
            this.gate = gate;
            this.attempts = 0;
            this.maxAttempts = maxAttempts;
            this.policy = config;
        }

        @Override
        public final void onError(Throwable throwable) {
            this.gate.post(new Action() {
                @Override
                public final void run() {
                    RetryObserver retryObserver = RetryObserver.this;
                    int numAttempts = retryObserver.attempts;
                    // For example, with maxAttempts 2 the first two errors trigger resubscription
                    // and the third goes downstream, so the source runs at most three times.
                    if (numAttempts < retryObserver.maxAttempts) {
                        retryObserver.attempts = numAttempts + 1;
                        ErrorCallback policy = retryObserver.policy;
                        if (policy != null) {
                            // The policy only observes the retried errors; the final error goes
                            // downstream without reaching it.
                            policy.onError(throwable);
                        }
                        RetryObserver retryObserver2 = RetryObserver.this;
                        // The same observer is resubscribed, which keeps its attempt count across
                        // retries.
                        retryObserver2.owner.process(retryObserver2);
                        return;
                    }
                    retryObserver.downstream.onError(throwable);
                }
            });
        }

        @Override
        public final void run() {
            // Success is also posted through the gate, so downstream completion runs on the same
            // scheduler as error delivery.
            this.gate.post(new Action() {
                @Override
                public final void run() {
                    RetryObserver retryObserver = RetryObserver.this;
                    retryObserver.downstream.run();
                }
            });
        }
    }
}
