/*
 * Uncaught exception handler for the face screen: it fails the capture session with UNEXPECTED,
 * logs the exception, then puts back the handler the fragment saved.
 */
package app.chip;


import java.util.Objects;

/**
 * Records the crash state and a KPI event, then restores the previous default handler.
 */
public final class FaceCrashHandler implements Thread.UncaughtExceptionHandler {
    public final FaceVerificationFragment app;

    public FaceCrashHandler(FaceVerificationFragment app) {
        super();
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        BiometricManager biometricManager = this.app.biometricManager;
        thread.toString();
        error.toString();
        // Throws NullPointerException before anything is recorded if the fragment has no biometric
        // manager.
        Objects.requireNonNull(biometricManager);
        FaceVerifyPresenter presenter = this.app.presenter;
        // The session's error is recorded before logging so the session is marked even if logging fails.
        presenter.components.controller.fail(FaceErrorCode.UNEXPECTED);
        // Logged under the tag UncaughtException through the flow's logger.
        this.app.flow.logger.logException("UncaughtException", error);
        // Putting back the stored handler lets the default crash handling resume afterwards.
        Thread.setDefaultUncaughtExceptionHandler(this.app.defaultExceptionHandler);
    }
}
