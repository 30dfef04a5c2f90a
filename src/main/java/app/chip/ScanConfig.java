/*
 * Groups the scan settings, session, action callbacks and logger in one object; all four fields
 * are public and can be replaced after construction.
 */
package app.chip;

import app.log.Logger;
import app.settings.ScanSettings;

public final class ScanConfig {

    public Logger logger;
    public ScanSettings settings;
    public ScanSession session;
    public ActionTask callbacks;

    public ScanConfig(ScanSettings settings, ScanSession session, ActionTask callbacks, Logger logger) {
        this.settings = settings;
        this.session = session;
        this.callbacks = callbacks;
        this.logger = logger;
    }
}
