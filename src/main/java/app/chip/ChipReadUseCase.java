package app.chip;

/* SKELETON */
public class ChipReadUseCase {
    public BiometricManager readQaHelper;
    public ChipLogMarker appAnalyticsHost;
    public KeyGroup keyGroup;
    public ResultCallback2 networkExecutor;
    public ResultCallback2 chipExecutor;
    public StateStore stateStore;
    public Job job;
    public CardResponseMapper responseMapper;

    public ChipReadUseCase(BiometricManager readQaHelper, ChipLogMarker appAnalyticsHost, KeyGroup keyGroup, ResultCallback2 networkExecutor, ResultCallback2 chipExecutor, StateStore stateStore, Job job, CardResponseMapper responseMapper) {
        this.readQaHelper = readQaHelper;
        this.appAnalyticsHost = appAnalyticsHost;
        this.keyGroup = keyGroup;
        this.networkExecutor = networkExecutor;
        this.chipExecutor = chipExecutor;
        this.stateStore = stateStore;
        this.job = job;
        this.responseMapper = responseMapper;
    }

}
