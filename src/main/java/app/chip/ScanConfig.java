package app.chip;


public final class ScanConfig {

    public BiometricManager logger;
    public ScanSettings settings;
    public ScanSession session;
    public ActionTask callbacks;

    public ScanConfig(ScanSettings settings, ScanSession session, ActionTask callbacks, BiometricManager logger) {
        this.settings = settings;
        this.session = session;
        this.callbacks = callbacks;
        this.logger = logger;
    }
}
