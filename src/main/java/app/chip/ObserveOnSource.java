package app.chip;

/**
 * Delivers the source's success or error on the given scheduler.
 */
public final class ObserveOnSource<T> extends ObservableSource<T> {
    public final ObservableSource<T> source;
    public final FlowScheduler observeScheduler;

    public ObserveOnSource(ObservableSource<T> source, FlowScheduler observeScheduler, int flags, long delay, ErrorHandler scheduler) {
        this.source = source;
        this.observeScheduler = observeScheduler;
        this.maxRetries = flags;
        this.retryDelayMillis = delay;
        this.retryListener = scheduler;
    }

    @Override
    public final void subscribeActual(final ResultCallback7<? super T> observer) {
        source.subscribeActual(new ResultCallback7<T>() {
            @Override
            public void onSuccess(final T value) {
                observeScheduler.post(new Action() {
                    @Override
                    public final void run() {
                        observer.onSuccess(value);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                observeScheduler.post(new Action() {
                    @Override
                    public final void run() {
                        observer.onError(error);
                    }
                });
            }
        });
    }
}
