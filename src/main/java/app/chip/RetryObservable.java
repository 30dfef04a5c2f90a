/*
 * Subscribes its source through a RetrySubscriber that resubscribes the same subscriber after each
 * error until maxRetries is used up. Every success and error is posted to scheduler3 before the
 * observer or retry logic runs, so the attempt count is checked and incremented on that scheduler.
 * Each subscription has its own count.
 */
package app.chip;

/**
 * Resubscribes to the source after an error, up to maxRetries times. Results and errors are delivered
 * through scheduler3.
 */
public final class RetryObservable<T> extends ObservableSource<T> {

    public final ObservableSource source;
    public final FlowScheduler scheduler3;

    public RetryObservable(ObservableSource source, FlowScheduler scheduler3, int flags, long delay, ErrorHandler scheduler) {
        this.source = source;
        this.scheduler3 = scheduler3;
        this.maxRetries = flags;
        this.retryDelayMillis = delay;
        this.retryListener = scheduler;
    }

    @Override
    public final void subscribeActual(final ResultCallback7<? super T> observer) {
        ObservableSource observable = this.source;
        // A new RetrySubscriber per call keeps attempt counts from carrying over between
        // subscribers.
        observable.subscribeActual(new RetrySubscriber<>(observable, observer, this.scheduler3, this.maxRetries, this.retryListener));
    }

    public static final class RetrySubscriber<T> implements ResultCallback7<T> {
        public final ObservableSource source;
        public final ResultCallback7<? super T> observer;
        public final FlowScheduler scheduler;
        public int maxRetries;
        public ErrorHandler retryListener;
        public int attemptCount = 0;

        public RetrySubscriber(ObservableSource observable, ResultCallback7<? super T> observer, FlowScheduler scheduler, int maxRetries, ErrorHandler retryListener) {
            this.source = observable;
            this.observer = observer;
            this.scheduler = scheduler;
            this.maxRetries = maxRetries;
            this.retryListener = retryListener;
        }

        @Override
        public final void onError(final Throwable e) {
            this.scheduler.post(new Action() {

                @Override
                public final void run() {
                    // With maxRetries 1, the first error increments the count to 1 and
                    // resubscribes. The second error finds 1 not below 1 and reaches the observer,
                    // so there are two attempts in total. With maxRetries 0, the first error goes
                    // straight to the observer.
                    if (attemptCount < maxRetries) {
                        attemptCount = attemptCount + 1;
                        // The listener hears only errors that lead to a retry, never the final
                        // one.
                        if (retryListener != null) {
                            retryListener.onError(e);
                        }
                        source.subscribeActual(RetrySubscriber.this);
                    } else {
                        observer.onError(e);
                    }
                }
            });
        }

        @Override
        public final void onSuccess(final T value) {
            // A success does not reset attemptCount. It is delivered through the same scheduler as
            // errors.
            this.scheduler.post(new Action() {

                @Override
                public final void run() {
                    RetrySubscriber.this.observer.onSuccess(value);
                }
            });
        }

    }
}
