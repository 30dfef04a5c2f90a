/*
 * Uncaught exception handler for the chip identification screen. It logs the throwable under the
 * event id "UncaughtException", fails the flow's phases with UNEXPECTED and -1, and asks the host
 * to show its fatal error. It then reinstalls the default handler that the host saved.
 */
package app.chip;

import java.util.Objects;

import asia.liquidinc.ekyc.applicant.document.chip.wa.flow.ChipIdentificationFlow;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

public final class UiCrashHandler implements Thread.UncaughtExceptionHandler {
    public final ChipIdentificationFragment host;

    public UiCrashHandler(ChipIdentificationFragment host) {
        this.host = host;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        BiometricManager biometricManager = this.host.logger;
        thread.toString();
        throwable.toString();
        Objects.requireNonNull(biometricManager);
        ChipIdentificationFlow presenter = this.host.presenter;
        Objects.toString(thread);
        Objects.toString(throwable);
        ((EventLogger) presenter.presenter.logMarker).logException("UncaughtException", throwable);
        presenter.phases.fail(ErrorCode2.UNEXPECTED, -1);
        // The error screen is built from the flow state that exists after the failure is recorded.
        this.host.showFatalError();
        // The saved handler is restored only after the error screen is requested, and this handler
        // does not pass the throwable on to it.
        Thread.setDefaultUncaughtExceptionHandler(this.host.previousExceptionHandler);
    }
}
