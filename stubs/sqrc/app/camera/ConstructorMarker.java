package app.camera;

/**
 * Stands in for the SQRC reader SDK's periodic log task; the reader's log sender is not in the
 * repo, so a run sends nothing and reports to its callback.
 */
public class ConstructorMarker {
    /** Callback of one log task run. */
    public abstract static class ResultCallbackBase {
        public void onFinished() {
        }
    }

    private final ResultCallbackBase callback;

    public ConstructorMarker(ResultCallbackBase callback) {
        this.callback = callback;
    }

    public void execute() {
        callback.onFinished();
    }
}
