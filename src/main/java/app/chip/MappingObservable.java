/*
 * Subscribes to a source and maps each success value through the transformer to a RetryTarget. The
 * chain then continues on that target, and its result is forwarded to the downstream callback.
 * process creates one MappingObserver per subscription, and that same observer then serves as the
 * callback for the mapped target. Errors from either stage, and the final completion, therefore
 * reach the downstream.
 */
package app.chip;

import java.util.Objects;

/**
 * 値を変換した先のソースへ購読を繋ぐオペレーター
 */
public final class MappingObservable<T> extends AbstractRequest {
    public final ObservableSource source;
    public final Transformer<? super T, ? extends RetryTarget> mapper;

    public MappingObservable(ObservableFrom source, Transformer mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void process(TaskCallback downstream) {
        MappingObserver<T> observer = new MappingObserver<>(downstream, mapper);
        source.subscribeActual(observer);
    }

    public static final class MappingObserver<T> implements ResultCallback7<T>, TaskCallback {

        public final TaskCallback downstream;
        public final Transformer<? super T, ? extends RetryTarget> mapper;

        public MappingObserver(TaskCallback downstream, Transformer<? super T, ? extends RetryTarget> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onSuccess(T value) {
            RetryTarget target;
            try {
                // Any throwable from the mapper is routed to onError, including the
                // NullPointerException raised for a null result. The return then keeps retryTask
                // from running.
                target = Objects.requireNonNull(mapper.transform(value));
            } catch (Throwable throwable) {
                onError(throwable);
                return;
            }
            // The observer passes itself, so the target's later onError or run is forwarded
            // downstream.
            target.retryTask(this);
        }

        @Override
        public final void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public final void run() {
            downstream.run();
        }

    }
}
