package app.chip;

import v5.KpiConfig;

/* SKELETON */
public class LogoutHandler {
    public BiometricManager liveDetector2;
    public ChipLogMarker appLogMarker;
    public KeyGroup keyGroup;
    public ResultCallback2 networkSourceProcessor;
    public ResultCallback2 knprChipUpdateProcessor;
    public ChipReadPresenter chipReadPresenter;
    public KpiConfig kpiConfig;
    public DetectionHandler detectionHandler;
    public MarkerInterface nfcApiAdapter;

    public LogoutHandler(BiometricManager liveDetector2, ChipLogMarker appLogMarker, KeyGroup keyGroup, ResultCallback2 networkSourceProcessor, ResultCallback2 knprChipUpdateProcessor, ChipReadPresenter chipReadPresenter, KpiConfig kpiConfig, DetectionHandler detectionHandler, MarkerInterface nfcApiAdapter) {
        this.liveDetector2 = liveDetector2;
        this.appLogMarker = appLogMarker;
        this.keyGroup = keyGroup;
        this.networkSourceProcessor = networkSourceProcessor;
        this.knprChipUpdateProcessor = knprChipUpdateProcessor;
        this.chipReadPresenter = chipReadPresenter;
        this.kpiConfig = kpiConfig;
        this.detectionHandler = detectionHandler;
        this.nfcApiAdapter = nfcApiAdapter;
    }

}
