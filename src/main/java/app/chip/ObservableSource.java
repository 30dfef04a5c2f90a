package app.chip;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Observableのオペレータ拡張が可能なベースとなるクラス.
 *
 * <p>A source delivers one success or one error. The retry settings ({@link #maxRetries},
 * {@link #retryDelayMillis}, {@link #retryListener}) are read by {@link #subscribe}: after an
 * error the whole chain is subscribed again, after the delay, until the retries are used up; only
 * the last error reaches the observer.
 */
public abstract class ObservableSource<T> {

    /** Shared timer for delayed resubscription; one daemon thread is enough for the SDK. */
    private static final ScheduledExecutorService RETRY_TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ekyc-retry");
            t.setDaemon(true);
            return t;
        }
    });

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
    public final SubscribeOnSource<T> subscribeOn(FlowScheduler scheduler) {
        return new SubscribeOnSource<>(this, scheduler, maxRetries, retryDelayMillis, retryListener);
    }

    /**
     * 結果を受け取るスレッドの変更.
     */
    public final ObserveOnSource<T> observeOn(FlowScheduler scheduler) {
        return new ObserveOnSource<>(this, scheduler, maxRetries, retryDelayMillis, retryListener);
    }

    /**
     * 購読を開始する. With retries set, an error resubscribes the chain after
     * {@link #retryDelayMillis}; the listener hears each error that is retried.
     */
    public final void subscribe(ResultCallback7<? super T> observer) {
        if (maxRetries <= 0) {
            subscribeActual(observer);
            return;
        }
        subscribeActual(new RetryingObserver(observer, maxRetries, retryDelayMillis, retryListener));
    }

    /** Observer that resubscribes this source after an error while retries remain. */
    private final class RetryingObserver implements ResultCallback7<T> {
        private final ResultCallback7<? super T> downstream;
        private final int max;
        private final long delay;
        private final ErrorHandler listener;
        private int attempts = 0;

        RetryingObserver(ResultCallback7<? super T> downstream, int max, long delay, ErrorHandler listener) {
            this.downstream = downstream;
            this.max = max;
            this.delay = delay;
            this.listener = listener;
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable throwable) {
            if (attempts >= max) {
                downstream.onError(throwable);
                return;
            }
            attempts++;
            if (listener != null) {
                listener.onError(throwable);
            }
            RETRY_TIMER.schedule(new Runnable() {
                @Override
                public void run() {
                    subscribeActual(RetryingObserver.this);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }
}
