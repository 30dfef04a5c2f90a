package app.chip;

import java.util.Objects;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

/**
 * Installed as the default handler while the chip-reading screen is shown. It reports the crash to
 * the presenter and then hands default handling back.
 */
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
        ChipReadPresenter2 presenter = this.host.presenter;
        BiometricManager biometricManager2 = presenter.logger;
        Objects.toString(thread);
        Objects.toString(throwable);
        Objects.requireNonNull(biometricManager2);
        ((EventLogger) presenter.model).logException("UncaughtException", throwable);
        ((ChipFlowController) presenter.stateHolder.flowSource).reportError(ChipErrorCode.UNEXPECTED, -1);
        // The error screen is built from the flow state that exists after reportError has run.
        presenter.showError((RestartState) ((ChipFlowController) presenter.stateHolder.flowTarget).flow.state);
        // Restoring the previous default handler makes this handler run at most once per install,
        // so a second crash goes to the platform handler.
        Thread.setDefaultUncaughtExceptionHandler(this.host.defaultExceptionHandler);
    }
}
