package app.chip;

/**
 * Subscribes to the source on the given scheduler, so the source's work runs on its thread.
 */
public final class SubscribeOnSource<T> extends ObservableSource<T> {
    public final ObservableSource<T> source;
    public final FlowScheduler subscribeScheduler;

    public SubscribeOnSource(ObservableSource<T> source, FlowScheduler subscribeScheduler, int flags, long delay, ErrorHandler scheduler) {
        this.source = source;
        this.subscribeScheduler = subscribeScheduler;
        this.maxRetries = flags;
        this.retryDelayMillis = delay;
        this.retryListener = scheduler;
    }

    @Override
    public final void subscribeActual(final ResultCallback7<? super T> observer) {
        subscribeScheduler.post(new Action() {
            @Override
            public final void run() {
                source.subscribeActual(observer);
            }
        });
    }
}
