/*
 * Uncaught-exception handler tied to a DocumentVerificationFragment3. It logs the throwable as
 * "UncaughtException" through the fragment's presenter, shows a fatal ERROR dialog with no extra
 * details, and then reinstalls the handler saved in the fragment as the process default.
 */
package app.chip;

import java.util.Objects;

import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow;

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
        DocumentCaptureFlow presenter = this.app.presenter;
        Objects.toString(thread);
        Objects.toString(th);
        presenter.logger.logException("UncaughtException", th);
        presenter.view.showFatalDialog(FatalErrorType.ERROR, null, null);
        // The throwable is not forwarded to the restored handler; only later uncaught exceptions
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(this.app.previousExceptionHandler);
    }
}
