/*
 * Wraps a source so that each subscription posts a CallbackRunnable to a scheduler. The first post
 * runs at once and every later one after a fixed delay, and results reach the downstream through
 * the same scheduler. The constructor stores the mode, delay and error handler in inherited
 * fields, and subscribeActual reads the delay from there when it builds the observer. One
 * DelayedObserver is created lazily and kept for all later subscriptions, so its downstream and
 * its first-subscription flag carry over between them.
 */
package app.chip;

public final class DelayedObservable<T> extends ObservableSource<T> {
    public final ObservableSource source;
    public DelayedObserver<T> observer;
    public final FlowScheduler scheduler;

    public DelayedObservable(ObservableSource source, FlowScheduler scheduler, int mode, long delay, ErrorHandler errorHandler) {
        this.source = source;
        this.scheduler = scheduler;
        this.maxRetries = mode;
        this.retryDelayMillis = delay;
        this.retryListener = errorHandler;
    }

    @Override
    public final void subscribeActual(ResultCallback7<? super T> downstream) {
        if (this.observer == null) {
            this.observer = new DelayedObserver<>(downstream, this.source, this.scheduler, this.retryDelayMillis);
        }

        DelayedObserver<T> current = this.observer;
        // The first subscription runs at once, later ones after the delay
        if (current.firstSubscription) {
            // For example, with a 500 ms delay the first subscribe posts with 0 ms and every later
            // one with 500 ms.
            current.scheduler.postDelayed(new CallbackRunnable(current), 0L);
            current.firstSubscription = false;
        } else {
            current.scheduler.postDelayed(new CallbackRunnable(current), current.delay);
        }
    }

    public static final class DelayedObserver<T> implements ResultCallback7<T> {
        public final long delay;
        public final FlowScheduler scheduler;
        public final ObservableSource source;
        public final ResultCallback7<? super T> downstream;

        public boolean firstSubscription = true;

        public DelayedObserver(ResultCallback7<? super T> downstream, ObservableSource source, FlowScheduler scheduler, long delay) {
            this.downstream = downstream;
            this.source = source;
            this.scheduler = scheduler;
            this.delay = delay;
        }

        /**
         * Both callbacks re-post to the scheduler, so the downstream is called from a scheduled
         * action rather than inline in the caller.
         */
        @Override
        public final void onSuccess(final T value) {
            FlowScheduler target = this.scheduler;
            target.post(new Action() {
                @Override
                public final void run() {
                    DelayedObserver.this.downstream.onSuccess(value);
                }
            });
        }

        @Override
        public final void onError(final Throwable error) {
            FlowScheduler target = this.scheduler;
            target.post(new Action() {
                @Override
                public final void run() {
                    DelayedObserver.this.downstream.onError(error);
                }
            });
        }
    }
}
