/*
 * Uncaught exception handler for the document verification screen. It logs the throwable under the
 * event id "UncaughtException" and asks the view for a fatal dialog of type ERROR. It then
 * reinstalls the default handler that the host saved.
 */
package app.chip;

import java.util.Objects;

import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow;


public final class ReaderCrashHandler implements Thread.UncaughtExceptionHandler {
    public final DocumentVerificationFragment2 host;

    public ReaderCrashHandler(DocumentVerificationFragment2 documentVerificationFragment2) {
        this.host = documentVerificationFragment2;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        BiometricManager biometricManager = this.host.biometricManager;
        thread.toString();
        throwable.toString();
        Objects.requireNonNull(biometricManager);
        DocumentCaptureFlow cardCapturePresenter = this.host.presenter;
        Objects.toString(thread);
        Objects.toString(throwable);
        cardCapturePresenter.logger.logException("UncaughtException", throwable);
        cardCapturePresenter.view.showFatalDialog(FatalErrorType.ERROR, null, null);
        // The saved handler is restored only after the dialog is requested, and this handler does
        // not pass the throwable on to it.
        Thread.setDefaultUncaughtExceptionHandler(this.host.previousExceptionHandler);
    }
}
