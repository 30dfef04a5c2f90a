/*
 * Bundles an error mapper, an API info holder and a KPI config into one holder. All three are
 * fixed at construction and cannot be reassigned.
 */
package app.chip;

import app.kpi.KpiConfig;

public final class ScreenDependencies {
    public final KpiConfig callback;
    public final ApiInfoHolder router;
    public final ResponseErrorMapper controller;

    public ScreenDependencies(final ResponseErrorMapper controller, final ApiInfoHolder router, final KpiConfig callback) {
        this.controller = controller;
        this.router = router;
        this.callback = callback;
    }
}
