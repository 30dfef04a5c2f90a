package app.chip;

import iq.BiometricManager;
import java.util.Objects;

/**
 * Last-resort handler: it logs the crash, moves the presenter to a fatal state and then restores
 * the previous default handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final DocumentVerificationFragment3 app;

    public CrashHandler(DocumentVerificationFragment3 application) {
        this.app = application;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        BiometricManager biometricManager = this.app.biometricManager;
        thread.toString();
        th.toString();
        Objects.requireNonNull(biometricManager);
        CardCaptureController presenter = this.app.presenter;
        BiometricManager biometricManager2 = (BiometricManager) presenter.biometricManager;
        Objects.toString(thread);
        Objects.toString(th);
        Objects.requireNonNull(biometricManager2);
        ((ExceptionLogger) (ChipLogMarker) presenter.analytics).onFinish("UncaughtException", th);
        presenter.setState(FatalError.ERROR);
        // Restoring the previous handler makes a second uncaught exception go to it and not back
        // here.
        Thread.setDefaultUncaughtExceptionHandler(this.app.previousExceptionHandler);
    }
}
