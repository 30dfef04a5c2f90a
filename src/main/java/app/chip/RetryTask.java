/*
 * Runs call on the worker dispatcher and reposts it after delayMillis on each failure until
 * maxRetries is reached, then posts success or the last error to the observer dispatcher.
 * subscribeOn and observeOn must come before subscribe, since a null dispatcher fails on the first
 * post.
 */
package app.chip;

/**
 * Work that runs on one dispatcher and is tried again after a delay when it fails, up to
 * maxRetries times; the observer is told on the other dispatcher.
 */
public abstract class RetryTask {
    public long delayMillis;
    public int maxRetries;
    /** Logs a failure before the next try (a {@link RetryFilter}) or is only kept. */
    public Object retryPolicy;
    public Dispatcher worker;
    public Dispatcher observer;

    /** One try. */
    public abstract void call() throws Exception;

    public final RetryTask subscribeOn(Dispatcher dispatcher) {
        worker = dispatcher;
        return this;
    }

    public final RetryTask observeOn(Dispatcher dispatcher) {
        observer = dispatcher;
        return this;
    }

    public final void subscribe(final RetryObserver target) {
        attempt(target, 0);
    }

    /**
     * retries counts failures so far; with maxRetries 2, call runs up to three times and the third
     * failure goes to onError.
     */
    private void attempt(final RetryObserver target, final int retries) {
        Action run = new Action() {
            @Override
            public void run() {
                try {
                    call();
                } catch (final Exception e) {
                    if (retries < maxRetries) {
                        // A policy that is not an ErrorHandler is skipped without notice.
                        if (retryPolicy instanceof ErrorHandler) {
                            ((ErrorHandler) retryPolicy).onError(e);
                        }
                        // The delay is the same before every try; the delayed action posts a fresh
                        // run, so each retry takes two hops on the worker.
                        worker.postDelayed(new Action() {
                            @Override
                            public void run() {
                                attempt(target, retries + 1);
                            }
                        }, delayMillis);
                        return;
                    }
                    observer.post(new Action() {
                        @Override
                        public void run() {
                            target.onError(e);
                        }
                    });
                    return;
                }
                observer.post(new Action() {
                    @Override
                    public void run() {
                        target.onSuccess();
                    }
                });
            }
        };
        worker.post(run);
    }
}
