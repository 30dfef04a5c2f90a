package app.chip;

/**
 * Observableのオペレータ拡張が可能なベースとなるクラス.
 *
 * <p>A source delivers one success or one error. The retry settings ({@link #maxRetries},
 * {@link #retryDelayMillis}, {@link #retryListener}) are handed on by subscribeOn and observeOn:
 * {@link RetryObservable} subscribes again after an error, and {@link DelayedObservable} runs each
 * subscription after the first one after the delay.
 */
public abstract class ObservableSource<T> {

    /**
     * These three values are copied into each derived source when subscribeOn or observeOn is
     * called, so changes made afterwards do not reach sources already created.
     */
    public ErrorHandler retryListener;
    public int maxRetries = 0;
    public long retryDelayMillis = 0L;

    /**
     * 処理結果をObserver側へ流す.
     */
    public abstract void subscribeActual(ResultCallback7<? super T> observer);

    /**
     * 購読処理を行うスレッドの変更.
     */
    public final DelayedObservable<T> subscribeOn(FlowScheduler scheduler) {
        return new DelayedObservable<>(this, scheduler, maxRetries, retryDelayMillis, retryListener);
    }

    /**
     * 結果を受け取るスレッドの変更.
     */
    public final RetryObservable<T> observeOn(FlowScheduler scheduler) {
        return new RetryObservable<>(this, scheduler, maxRetries, retryDelayMillis, retryListener);
    }

    /**
     * 購読を開始する.
     */
    public final void subscribe(ResultCallback7<? super T> observer) {
        subscribeActual(observer);
    }
}
