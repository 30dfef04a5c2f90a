/*
 * Defers a subscription: when this action runs, it passes the stored observer to that observer's
 * own source through subscribeActual.
 */
package app.chip;

public final class CallbackRunnable implements Action {
    @Override
    public final void run() {
        DelayedObservable.DelayedObserver observer = this.state;
        observer.source.subscribeActual(observer);
    }

    public CallbackRunnable(DelayedObservable.DelayedObserver observer) {
        state = observer;
    }

    public final DelayedObservable.DelayedObserver state;

}
