/*
 * Handles an uncaught exception for a document verification fragment. It logs the throwable under
 * "UncaughtException" through the presenter's log marker and moves the presenter to the ERROR
 * state. Only then does it put the fragment's saved default handler back.
 */
package app.chip;

import java.util.Objects;

import lifecycle.LifecycleStateManager;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final DocumentVerificationFragment owner;

    public CrashReporter(DocumentVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        LifecycleStateManager lifecycleStateManager = this.owner.lifecycleHelper;
        thread.toString();
        th.toString();
        Objects.requireNonNull(lifecycleStateManager);
        SessionController presenter = this.owner.presenter;
        LifecycleStateManager logger = (LifecycleStateManager) presenter.logger;
        Objects.toString(thread);
        Objects.toString(th);
        Objects.requireNonNull(logger);
        ((EventLogger) presenter.logMarker).logError("UncaughtException", th);
        presenter.setState(ProcessState.ERROR);
        // Reinstalls the handler that the fragment saved as the process-wide default.
        Thread.setDefaultUncaughtExceptionHandler(this.owner.previousExceptionHandler);
    }
}
