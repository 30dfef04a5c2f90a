/*
 * Immutable set of collaborators for a chip-reading session: the logger, key group, KPI config,
 * presenter, screen-flow marker, and the main and background schedulers.
 */
package app.chip;

import app.keys.KeyGroup;
import app.metrics.KpiConfig;

public final class SessionConfig {

    public final FlowScheduler mainScheduler, backgroundScheduler;
    public final ChipReadPresenter store;
    public final MarkerInterface screenFlow;
    public final ChipLogMarker api;
    public final KpiConfig clock;
    public final KeyGroup settings;

    public SessionConfig(ChipLogMarker mapi, KeyGroup msettings, KpiConfig mclock,
            ChipReadPresenter mstore, MarkerInterface mscreenFlow, WorkScheduler mmainScheduler,
            WorkScheduler mbackgroundScheduler) {
        api = mapi;
        settings = msettings;
        clock = mclock;
        store = mstore;
        screenFlow = mscreenFlow;
        // The WorkScheduler arguments are held through their FlowScheduler type.
        mainScheduler = mmainScheduler;
        backgroundScheduler = mbackgroundScheduler;
    }

}
