/*
 * Adapts a ResultCallback3 source into an AbstractRequest. process wraps the TaskCallback in an
 * ObserverWrapper and hands it to the upstream, which reports completion through onComplete and
 * failure through onNext.
 */
package app.chip;

public final class ObservableAdapter extends AbstractRequest {
    public ResultCallback3 upstream;

    public static final class ObserverWrapper {
        public TaskCallback observer;

        public ObserverWrapper(TaskCallback taskCallback) {
            this.observer = taskCallback;
        }

        public final void onComplete() {
            this.observer.run();
        }

        /**
         * Despite its name, onNext forwards the EkycException to the observer's onError.
         */
        public final void onNext(EkycException ekycException) {
            this.observer.onError(ekycException);
        }
    }

    public ObservableAdapter(ResultCallback3 resultCallback3) {
        this.upstream = resultCallback3;
    }

    @Override // app.chip.AbstractRequest
    public final void process(TaskCallback taskCallback) {
        this.upstream.onResult(new ObserverWrapper(taskCallback));
    }
}
