package app.chip;

import java.util.Objects;

import app.logging.BiometricManager;

/**
 * Installed as the default handler for the card-capture screen. It logs the crash, shows the fatal
 * error and then hands default handling back.
 */
public final class ReaderCrashHandler implements Thread.UncaughtExceptionHandler {
    public final DocumentVerificationFragment2 host;

    public ReaderCrashHandler(DocumentVerificationFragment2 documentVerificationFragment2) {
        this.host = documentVerificationFragment2;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        BiometricManager biometricManager = this.host.logger;
        thread.toString();
        throwable.toString();
        Objects.requireNonNull(biometricManager);
        CardCapturePresenter cardCapturePresenter = this.host.presenter;
        BiometricManager biometricManager2 = cardCapturePresenter.eventLogger;
        Objects.toString(thread);
        Objects.toString(throwable);
        Objects.requireNonNull(biometricManager2);
        ((EventLogger) cardCapturePresenter.eventSink).logException("UncaughtException", throwable);
        cardCapturePresenter.showError(FatalError.ERROR);
        // Putting the earlier handler back means this handler runs for at most one crash.
        Thread.setDefaultUncaughtExceptionHandler(this.host.previousExceptionHandler);
    }
}
