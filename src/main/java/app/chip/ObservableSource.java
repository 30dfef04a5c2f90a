package app.chip;

/**
 * Observableのオペレータ拡張が可能なベースとなるクラス.
 */
public abstract class ObservableSource<T> {

    /**
     * These three values are copied into each derived source when subscribeOn or observeOn is
     * called, so changes made afterwards do not reach sources already created.
     */
    public ErrorHandler scheduler;
    public int flags = 0;
    public long delay = 0L;

    /**
     * 処理結果をObserver側へ流す.
     */
    public abstract void subscribeActual(ResultCallback7<? super T> observer);

    /**
     * 購読処理を行うスレッドの変更.
     */
    public final SubscribeOnSource subscribeOn(FlowScheduler scheduler) {
        // The field scheduler is passed as the last argument, separate from the parameter of the
        // same name.
        return new SubscribeOnSource<>(this, scheduler, flags, delay, this.scheduler);
    }

    public final ObserveOnSource observeOn(FlowScheduler scheduler) {
        return new ObserveOnSource<>(this, scheduler, flags, delay, this.scheduler);
    }

    /**
     * 購読を開始する.
     */
    public final void subscribe(ResultCallback7<? super T> observer) {
        subscribeActual(observer);
    }

}
