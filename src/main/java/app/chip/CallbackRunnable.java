package app.chip;

/**
 * Completes the observer's own source with that observer when run.
 */
public final class CallbackRunnable implements Action {
    @Override
    public final void run() {
        DelayedSource.DelayedObserver observer = this.state;
        observer.source.complete(observer);
    }

    public CallbackRunnable(DelayedSource.DelayedObserver observer) {
        state = observer;
    }

    public final DelayedSource.DelayedObserver state;

}
