package app.chip;

import v5.KpiConfig;

/* SKELETON */
public class ChipPipeline {
    public BiometricManager tracker;
    public ChipLogMarker logMarker;
    public KeyGroup socialShareHelper;
    public ResultCallback2 networkClient;
    public ResultCallback2 networkResultProcessor;
    public ChipReadPresenter cardHandler;
    public KpiConfig kpiErrorService;
    public DetectionState sessionState;
    public MarkerInterface cardService;

    public ChipPipeline(BiometricManager tracker, ChipLogMarker logMarker, KeyGroup socialShareHelper, ResultCallback2 networkClient, ResultCallback2 networkResultProcessor, ChipReadPresenter cardHandler, KpiConfig kpiErrorService, DetectionState sessionState, MarkerInterface cardService) {
        this.tracker = tracker;
        this.logMarker = logMarker;
        this.socialShareHelper = socialShareHelper;
        this.networkClient = networkClient;
        this.networkResultProcessor = networkResultProcessor;
        this.cardHandler = cardHandler;
        this.kpiErrorService = kpiErrorService;
        this.sessionState = sessionState;
        this.cardService = cardService;
    }

}
