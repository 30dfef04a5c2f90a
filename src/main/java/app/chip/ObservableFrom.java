/*
 * Adapts a ResultCallback6 source into an ObservableSource. Each subscription wraps the downstream
 * ResultCallback7 in a GenericObserverWrapper and passes it to the source, and the wrapper
 * forwards success values and errors straight to the downstream.
 */
package app.chip;

public final class ObservableFrom<T> extends ObservableSource<T> {
    public final ResultCallback6<T> source;

    public static final class GenericObserverWrapper<T> {
        public ResultCallback7<? super T> downstream;

        public GenericObserverWrapper(ResultCallback7<? super T> resultCallback7) {
            this.downstream = resultCallback7;
        }

        public final void onError(Exception exc) {
            this.downstream.onError(exc);
        }

        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }
    }

    public ObservableFrom(ResultCallback6<T> resultCallback6) {
        this.source = resultCallback6;
    }

    @Override // app.chip.ObservableSource
    public final void subscribeActual(ResultCallback7<? super T> resultCallback7) {
        // A new wrapper is created for each subscription, so every downstream gets its own.
        this.source.onResult2(new GenericObserverWrapper(resultCallback7));
    }
}
